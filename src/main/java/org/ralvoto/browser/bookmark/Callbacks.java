package org.ralvoto.browser.bookmark;

import java.util.ArrayList;

/**
 * What the model's loader hands the loaded desktop to.
 */
public interface Callbacks {
	/** The desktop's items and folders (IconTags), on the UI thread. */
	void bindItems(ArrayList items);
}
