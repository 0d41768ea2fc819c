package org.ralvoto.browser.url;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a typed address into scheme, user info, host, port and path. Missing parts get the
 * defaults a browser assumes: http, the scheme's port and "/". The parts are public and may be
 * changed before {@link #toString()} puts the address back together.
 */
public class UrlParser {

	private static final Pattern ADDRESS = Pattern.compile(
			"(?:([a-zA-Z][a-zA-Z0-9+.-]*)://)?"     // scheme
			+ "(?:([^@/?#\\s]+)@)?"                  // user info
			+ "([^:/?#\\s]+|\\[[0-9a-fA-F:.]+\\])?"  // host
			+ "(?::([0-9]*))?"                       // port
			+ "([/?#]\\S*)?");                       // path, query and anchor

	public String scheme;
	public String authInfo;
	public String host;
	public int port;
	public String path;

	public UrlParser(String address) throws UrlParseException {
		if (address == null) {
			throw new UrlParseException("no address");
		}
		// The address is trimmed first; the pattern must match the whole of what is left.
		Matcher m = ADDRESS.matcher(address.trim());
		// A host is required, so "/index.html" alone fails. "example.com:8080/a" gives http, port
		// 8080 and path "/a".
		if (!m.matches() || m.group(3) == null) {
			throw new UrlParseException("bad address: " + address);
		}
		// The scheme is lowercased, while the host is kept as typed.
		scheme = m.group(1) == null ? "http" : m.group(1).toLowerCase(Locale.ROOT);
		authInfo = m.group(2) == null ? "" : m.group(2);
		host = m.group(3);
		port = -1;
		// An empty port, as in "host:/", takes the default. Too many digits overflow int and give
		// "bad port".
		if (m.group(4) != null && m.group(4).length() > 0) {
			try {
				port = Integer.parseInt(m.group(4));
			} catch (NumberFormatException e) {
				throw new UrlParseException("bad port: " + address);
			}
		}
		if (port == -1) {
			port = scheme.equals("https") ? 443 : 80;
		}
		// A path that starts with "?" or "#" gets "/" before it, so "?q" becomes "/?q".
		path = m.group(5) == null ? "/" : (m.group(5).startsWith("/") ? m.group(5) : "/" + m.group(5));
	}

	@Override
	public String toString() {
		String portPart = "";
		if ((port != 443 && scheme.equals("https")) || (port != 80 && scheme.equals("http"))) {
			portPart = ":" + port;
		}
		String authPart = authInfo.length() > 0 ? authInfo + "@" : "";
		return scheme + "://" + authPart + host + portPart + path;
	}
}
