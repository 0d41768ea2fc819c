/*
 * Which list a history row belongs to, or the swipe-exit state.
 */
package org.ralvoto.browser;

public enum ItemMode{
	NONE,
	MOST_OFTEN,
	HISTORY,
	EXIT_HISTORYITEM
}
