package org.ralvoto.browser.bookmark;

/**
 * Screen measures the open folder keeps clear of.
 */
final class ScreenMetrics {

	private ScreenMetrics() {
	}

	/**
	 * The height of what covers the top of the start page; the title bar sits above the desktop,
	 * so nothing does.
	 */
	static int getVerticalInset() {
		// This is always zero, so no space above the desktop is kept clear.
		return 0;
	}
}
