package org.ralvoto.browser.bookmark;

import android.view.View;

/**
 * The pressed cell of a CellLayout, or the place a new folder takes.
 */
public class DragInfo {
	/**
	 * Plain package fields, read and written directly by the layouts.
	 */
	View view;
	int cellX;
	int cellY;
	int screen;
	int container;
	boolean active;
}
