package org.ralvoto.browser;

/**
 * How many tabs the browser keeps open, which is also how many covers the cover flow holds.
 */
public class BrowserLimits {

	/** The tab limit; the cover flow refuses a new page at this count. */
	public static int maxItems = 8;

	/** The index of the last cover texture; one texture per tab. */
	public static int maxTextureIndex = maxItems - 1;
}
