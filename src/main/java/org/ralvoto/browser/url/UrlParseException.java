package org.ralvoto.browser.url;

/**
 * Thrown by {@link UrlParser} for text that is no address.
 */
public class UrlParseException extends RuntimeException {

	/**
	 * Unchecked, so callers of UrlParser are not forced to catch it.
	 */
	public UrlParseException(String message) {
		super(message);
	}
}
