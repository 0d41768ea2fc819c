package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.utils.BoundaryPatch;

/**
 * Boundary patch with 12 control points around the edge of a bitmap, which
 * are moved to stretch the bitmap in one of two modes.
 */
final class StretchPatch {
	static final int MODE_FLOATING = 1;
	static final int MODE_FREEZE = 2;

	private int resX;
	private int resY;
	private BoundaryPatch boundary;

	private int mode;

	private float[] controlPoints, restPoints;
	private float dragX, dragY;

	/**
	 * 12 control points as x,y pairs give 24 floats. The 16 by 16 value is the mesh resolution
	 * passed to setCubicBoundary.
	 */
	StretchPatch(int mode) {
		boundary = new BoundaryPatch();
		controlPoints = new float[12 * 2];
		restPoints = new float[12 * 2];
		this.mode = mode;
		resX = 16;
		resY = 16;
	}

	/**
	 * Sets the bitmap Patch decoration
	 * 
	 * @param bitmap
	 *            the new bitmap texture
	 */
	public final void setBitmap(Bitmap bitmap) {
		// Points run clockwise from the top-left corner: 0 to 3 along the top, 3 to 6 down the
		// right, 6 to 9 along the bottom, and 9 back to 0 up the left. Each edge is split into
		// thirds; a 300 by 600 bitmap, for example, gives x1 near 100 and y2 near 400.
		boundary.setTexture(bitmap);

		float x0 = 0f, y0 = 0f, x1 = 0.3333f * bitmap.getWidth(), y1 = 0.3333f
				* bitmap.getHeight(), x2 = 0.6667f * bitmap.getWidth(), y2 = 0.6667f
				* bitmap.getHeight(), x3 = bitmap.getWidth(), y3 = bitmap
				.getHeight();
		controlPoints[0 * 2 + 0] = x0;
		controlPoints[0 * 2 + 1] = y0;
		controlPoints[1 * 2 + 0] = x1;
		controlPoints[1 * 2 + 1] = y0;
		controlPoints[2 * 2 + 0] = x2;
		controlPoints[2 * 2 + 1] = y0;
		controlPoints[3 * 2 + 0] = x3;
		controlPoints[3 * 2 + 1] = y0;
		controlPoints[4 * 2 + 0] = x3;
		controlPoints[4 * 2 + 1] = y1;
		controlPoints[5 * 2 + 0] = x3;
		controlPoints[5 * 2 + 1] = y2;
		controlPoints[6 * 2 + 0] = x3;
		controlPoints[6 * 2 + 1] = y3;
		controlPoints[7 * 2 + 0] = x2;
		controlPoints[7 * 2 + 1] = y3;
		controlPoints[8 * 2 + 0] = x1;
		controlPoints[8 * 2 + 1] = y3;
		controlPoints[9 * 2 + 0] = x0;
		controlPoints[9 * 2 + 1] = y3;
		controlPoints[10 * 2 + 0] = x0;
		controlPoints[10 * 2 + 1] = y2;
		controlPoints[11 * 2 + 0] = x0;
		controlPoints[11 * 2 + 1] = y1;
		// restPoints keeps the unstretched layout, and stretch always offsets from it, so offsets
		// do not pile up. The last drag is applied again so a new bitmap keeps the current
		// stretch.
		System.arraycopy(controlPoints, 0, restPoints, 0, controlPoints.length);
		stretch(dragX, dragY);
	}

	/**
	 * Stretches the patch
	 * 
	 * @param dx
	 *            the amount to stretch in the x direction
	 * @param dy
	 *            the amount to stretch in the y direction
	 */
	public final void stretch(float dx, float dy) {
		// Stored unscaled, so setBitmap can apply them again.
		dragX = dx;
		dragY = dy;

		// mode 1 moves the dragged edge; mode 2 moves the opposite edge and
		// also pulls the neighbouring control points by a quarter

		switch (mode) {
		// Moves the near edge by 75%: dx < 0 shifts points 10 and 11, otherwise 4 and 5; dy < 0
		// shifts 1 and 2, otherwise 7 and 8. For example, dx = -40 moves points 10 and 11 by -30
		// in x.
		case MODE_FLOATING: {
			dx *= 0.75f;
			dy *= 0.75f;
			int col1 = dx < 0f ? 10 : 4;
			float offsetX1 = dx;
			controlPoints[col1 * 2 + 0] = restPoints[col1 * 2 + 0] + offsetX1;
			controlPoints[col1 * 2 + 0 + 2] = restPoints[col1 * 2 + 0 + 2]
					+ offsetX1;
			int row1 = dy < 0f ? 1 : 7;
			float offsetY1 = dy;
			controlPoints[row1 * 2 + 1] = restPoints[row1 * 2 + 1] + offsetY1;
			controlPoints[row1 * 2 + 1 + 2] = restPoints[row1 * 2 + 1 + 2]
					+ offsetY1;

		}
			break;
		// Moves the opposite edge by 35% and the points beside it by a quarter of that. The % 12
		// wraps index 12 to corner 0. For example, dx = -100 moves points 4 and 5 by -35 and
		// points 3 and 6 by -8.75.
		case MODE_FREEZE: {
			dx *= 0.35f;
			dy *= 0.35f;

			int col2 = dx < 0f ? 4 : 10;
			float offsetX2 = dx;
			controlPoints[col2 * 2 + 0] = restPoints[col2 * 2 + 0] + offsetX2;
			controlPoints[col2 * 2 + 0 + 2] = restPoints[col2 * 2 + 0 + 2]
					+ offsetX2;

			controlPoints[(col2 - 1) * 2 + 0] = restPoints[(col2 - 1) * 2 + 0]
					+ offsetX2 * 0.25f;

			controlPoints[((col2 + 2) % 12) * 2 + 0] = restPoints[((col2 + 2) % 12) * 2 + 0]
					+ offsetX2 * 0.25f;

			int row2 = dy < 0f ? 7 : 1;
			float offsetY2 = dy;

			controlPoints[row2 * 2 + 1] = restPoints[row2 * 2 + 1] + offsetY2;
			controlPoints[row2 * 2 + 1 + 2] = restPoints[row2 * 2 + 1 + 2]
					+ offsetY2;

			controlPoints[(row2 - 1) * 2 + 1] = restPoints[(row2 - 1) * 2 + 1]
					+ offsetY2 * 0.25f;

			controlPoints[((row2 + 2) % 12) * 2 + 1] = restPoints[((row2 + 2) % 12) * 2 + 1]
					+ offsetY2 * 0.25f;
		}
			break;
		}
		// The mesh is rebuilt from the current points on every call.
		boundary.setCubicBoundary(controlPoints, 0, resX, resY);

	}

	/**
	 * Draws the patch.
	 * 
	 * @param canvas
	 *            The canvas to draw the patch
	 */
	public final void draw(Canvas canvas) {
		boundary.draw(canvas);
	}
}
