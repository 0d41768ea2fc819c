package org.ralvoto.browser.bookmark;

import android.view.View;

/**
 * A layout that a dragged icon can be dropped on; x and y are in its own coordinates.
 */
public interface DropTarget {
	void onDrop(DragSource source, int x, int y, View dragView, Object dragInfo);

	void onDragMove(DragSource source, int x, int y, View dragView, Object dragInfo);

	void onDragLeave(DragSource source, int x, int y, View dragView, Object dragInfo);

	/**
	 * Asked on each accepted move of a drag; FoldController does not read the answer.
	 */
	boolean canAcceptDrop(DragSource source, int x, int y, View dragView, Object dragInfo);
}
