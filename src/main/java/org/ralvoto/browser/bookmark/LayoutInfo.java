package org.ralvoto.browser.bookmark;

/**
 * The geometry of a CellLayout's grid, in pixels.
 */
public class LayoutInfo {
	/**
	 * All values are set and read directly by the layouts.
	 */
	int cellWidth;
	int cellHeight;
	int childWidth;
	int childHeight;
	int childSpacing;
	int paddingLeft;
	int paddingTop;
	int paddingRight;
	int paddingBottom;
}
