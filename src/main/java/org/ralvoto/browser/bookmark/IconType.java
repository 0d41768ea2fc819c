package org.ralvoto.browser.bookmark;

/** Which mark an icon in edit mode shows at its corner. */
public enum IconType {
	/**
	 * New constants go at the end, so the existing ones keep their ordinals.
	 */
	DELETE, CLOSE
}
