/*
 * Creates a fresh StretchPatch in the given mode at each drag start, hands it each new bitmap and
 * the negated stretch deltas, and draws it. In freeze mode the canvas is painted first, black by
 * default.
 */
package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.webkit.WebView.DragTracker;

/**
 * Draws the dragged page through a StretchPatch while it is stretched.
 */
final class StretchDragTracker extends DragTracker {

	private int mode;
	/**
	 * Exists only between onStartDrag and onStopDrag; the other callbacks dereference it.
	 */
	private StretchPatch patch;
	private Paint paint;

	public StretchDragTracker(int mode) {
		this.mode = mode;
	}

	public void onStartDrag(float startX, float startY) {
		patch = new StretchPatch(mode);
	}

	public void onBitmapChange(Bitmap bitmap) {
		patch.setBitmap(bitmap);
	}

	public boolean onStretchChange(float dx, float dy) {
		patch.stretch(-dx, -dy);
		return true;
	}

	public void onStopDrag() {
		patch = null;
	}

	public void onDraw(Canvas canvas) {
		if (mode == StretchPatch.MODE_FREEZE) {
			if (paint != null) {
				canvas.drawPaint(paint);
			} else {
				canvas.drawColor(Color.BLACK);
			}
		}
		patch.draw(canvas);
	}

}
