package org.ralvoto.browser.bookmark;

import android.graphics.Rect;
import android.view.View;

/**
 * A layout that a dragged icon comes from.
 */
public interface DragSource {
	/**
	 * Fills xy, which needs room for two ints, with the view's drag centre.
	 */
	void getDragCenter(View view, int[] xy);

	/**
	 * Where the dropped icon goes, in the source's coordinates: null when it leaves a folder, a
	 * rect with right 0 to stay where it is, right -1 for a point in a folder icon.
	 */
	Rect getDropTargetRect(DragSource source, View dragView, int x, int y);
}
