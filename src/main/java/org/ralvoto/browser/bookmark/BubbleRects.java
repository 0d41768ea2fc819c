package org.ralvoto.browser.bookmark;

import android.graphics.Rect;

/**
 * The geometry of a folder's preview: its items' icons in a 3 by 3 grid of SIZE pixels.
 */
final class BubbleRects {
	static final int SIZE = 48;
	/**
	 * CELL is 16.
	 */
	static final int CELL = SIZE / 3;

	private BubbleRects() {
	}

	/** The part of the preview shown as the folder opens (1) or is closed (0): the middle grows to the whole. */
	static Rect frameAt(float fraction) {
		// Fraction 0 gives an inset of 8 and the rect (8, 8, 40, 40); fraction 1 gives the whole 0
		// to 48.
		int inset = (int) ((1.0f - fraction) * CELL / 2);
		return new Rect(inset, inset, SIZE - inset, SIZE - inset);
	}

	/** Where the thumbnail of the folder's item at this index sits in the preview. */
	static int[] getOffsets(int index) {
		// Row-major: index 5 sits at (32, 16).
		return new int[] { (index % 3) * CELL, (index / 3) * CELL };
	}
}
