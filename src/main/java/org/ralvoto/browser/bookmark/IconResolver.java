package org.ralvoto.browser.bookmark;

/**
 * Gives an item's icon in place of its own; the desktop sets none, so each item shows its own.
 */
public interface IconResolver {
}
