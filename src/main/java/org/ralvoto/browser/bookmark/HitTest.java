package org.ralvoto.browser.bookmark;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Whether a point is near the centre of a rect: within dx across and dy up or down of it.
 */
final class HitTest {

	private HitTest() {
	}

	static boolean isWithin(Rect rect, int x, int y, int dx, int dy) {
		// Bounds are inclusive: with dx 10, a point exactly 10 pixels from the centre counts.
		return Math.abs(x - rect.centerX()) <= dx && Math.abs(y - rect.centerY()) <= dy;
	}

	static boolean isWithinF(RectF rect, int x, int y, float dx, float dy) {
		return Math.abs(x - rect.centerX()) <= dx && Math.abs(y - rect.centerY()) <= dy;
	}
}
