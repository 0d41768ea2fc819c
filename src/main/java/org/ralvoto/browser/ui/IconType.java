/*
 * Enum with two constants naming icon modes, NO_ICON and SEARCH_SELECT.
 */
package org.ralvoto.browser.ui;

public enum IconType {
	NO_ICON,

	SEARCH_SELECT,
}
