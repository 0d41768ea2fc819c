package org.ralvoto.browser.bookmark;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the dropped icon by the given offset, from where it was let go to its drop place, and
 * redraws the drag layer as it goes.
 */
public class DropMoveAnimation extends Animation {
	private final DragLayer dragLayer;
	private final int dx;
	private final int dy;

	public DropMoveAnimation(DragLayer dragLayer, View view, int dx, int dy) {
		this.dragLayer = dragLayer;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Moves by minus the offset times progress: dx 40 at time 0.5 shifts the icon 20 pixels
		// left.
		t.getMatrix().setTranslate(-dx * interpolatedTime, -dy * interpolatedTime);
		// The drag layer is redrawn on each frame so the new translation shows.
		dragLayer.invalidate();
	}
}
