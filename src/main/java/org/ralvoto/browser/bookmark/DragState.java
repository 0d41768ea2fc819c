package org.ralvoto.browser.bookmark;

import android.graphics.Point;
import android.view.View;

/**
 * The floating copy of a dragged icon in the drag layer, and the touch point it is centred on.
 */
public class DragState {
	View dragView;
	/**
	 * Final and handed out by getPosition, so a caller holding it sees later touch points without
	 * asking again.
	 */
	private final Point position = new Point();
	int viewWidth;
	int viewHeight;

	public final Point getPosition() {
		return position;
	}

	public final int getViewWidth() {
		return viewWidth;
	}

	public final int getViewHeight() {
		return viewHeight;
	}

	public final void setTouchPoint(int x, int y) {
		position.set(x, y);
	}
}
