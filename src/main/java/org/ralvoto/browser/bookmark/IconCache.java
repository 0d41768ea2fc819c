package org.ralvoto.browser.bookmark;

/**
 * The model's icon cache. Each item keeps its own icon bitmap, so the cache holds nothing.
 */
public class IconCache {
}
