/*
 * Wraps page URLs in one of three proxy gateway addresses and unwraps such links back to the page
 * URL. A shared instance from getInstance keeps the gateway index and an enabled switch. The index
 * starts at -1, and at that value proxify leaves URLs unchanged, while rewriteUrl reads
 * per-gateway parameter tables at the index and needs a value from 0 to 2.
 */
package org.ralvoto.browser;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public final class UrlRewriter {

	public final void setProxyIndex(String proxyIndex) {
		this.proxyIndex = Integer.parseInt(proxyIndex);
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
	
	public static boolean isChineseLocale() {
		Locale currentLocale = Locale.getDefault();
		String lang = currentLocale.getLanguage().toLowerCase();
		if (lang != null && lang.length() > 0 && lang.equals("zh")) {
			return true;
		}
		return false;
	}

	public final String rewriteUrl(String url) {
		
		int prefIndex = this.proxyIndex;
		// Both tables share the gateway index; e.g. index 0 uses ?u= and &u= with the hl, wsi, ei
		// and wsc stoppers.
		String[] paramNames = this.urlParamNames[prefIndex];
		String[] stoppers = this.trailingParamNames[prefIndex]; 
		
		try {
			if (url != null && url.length() > 0) {
				String res = url.trim();
				
				// Step 1: 是否电话链接
				boolean isPhoneInJect = false;
				for (int i = 0, n = telPrefixes.length; i < n; ++i) {
					if (res.startsWith(telPrefixes[i])) {
						isPhoneInJect = true;
						break;
					}
				}
				if (isPhoneInJect) {
					return res;
				}

				// Step 2: 是否已经是移动版URL
				if (isMobileUrl(res)) return res;

				if (!hostMatchesAny(res, proxyPrefixes)) {
					// 不是代理地址
					return res;
				}
				
				// Step 4: 从代理地址中取出原始URL
				int idx = -1; 
				// idx ends just past whichever parameter name sits furthest right; for
				// "...n?u=http%3A%2F%2Fa.com" it points at the h of "http%3A".
				if (paramNames != null && paramNames.length > 0 && paramNames[0] != null) {
					idx = res.indexOf(paramNames[0], 0);
					if (idx >= 0) { 
						idx += paramNames[0].length();
					}
					for (int i = 1, n = paramNames.length; i < n; ++i) {
						int idx2 = res.indexOf(paramNames[i], 0);	
						if (idx2 >= 0) {
							idx2 += paramNames[i].length();
						}
						if (idx2 > idx) {
							idx = idx2;
						}
					}
				}
				
				int end = -1;
				// end is the leftmost of each stopper's last occurrence at or after idx, and a
				// missing or earlier stopper counts as the string length; gateways whose row is
				// {null} skip this step and keep end at -1.
				if (idx >= 0 && stoppers != null && stoppers.length > 0 && stoppers[0] != null) {
					end = res.lastIndexOf(stoppers[0], res.length() - 1 );
					if (end < idx) {
						end = res.length();
					}
					for (int i = 1, n = stoppers.length; i < n; ++i) {
						int idx2 = res.lastIndexOf(stoppers[i], res.length() - 1);
						if (idx2 < idx) {
							idx2 = res.length();
						}
						if (idx2 < end) {
							end = idx2;
						}
					}
				}
				
				// Without a parameter the whole trimmed URL is kept; without stoppers the value
				// runs to the end; a stopper starting exactly at idx keeps the whole URL.
				if (idx < 0 || end <= idx) {
					if(idx < 0)
						url = res.substring(0);
					else if(end < 0)
						url = res.substring(idx);
					else
						url = res;
				} else {
					url = res.substring(idx, end);
				}
			
				url = URLDecoder.decode(url, "UTF-8");
				if (url.startsWith("http://") || url.startsWith("https://")) {
					return url;
				} else {
					return "http://" + url;
				}
			}
		} catch (UnsupportedEncodingException | IllegalArgumentException uee) {
		}

		// Reached for null or empty input, or when decoding rejects a malformed % escape; in that
		// case the extracted value is returned undecoded.
		return url;
	}

	public final String proxify(String url) {
		this.lastUrl = url;
		int proxIdx = this.proxyIndex;
		
		if (!this.enabled) { 
			// 未选中移动版标志，直接返回原始URL
			return url; 
		} else if (proxIdx < 0 || proxIdx >= proxyPrefixes.length) { 
			//非法代理地址序号返回原始URL
			return url;
		} else if (hostMatchesAny(url, proxyPrefixes)) { 
			// 已经使用代理, 直接返回
			return url;
		} else if (url.length() <= 0 || proxyPrefixes[proxIdx].length() <= 0) {
			// 如果输入为空或者代理类型为空，返回url。
			return url;
		} else if (isMobileUrl(url)) {
			// 已经是手机URL的话，直接返回
			return url;
		} else {
			// The page URL is encoded, so its own parameters stay in the proxy's one value.
			return String.format("%s%s", proxyPrefixes[proxIdx], URLEncoder.encode(url));
		}
	}

	/**
	 * True when the host starts with wap., m. or 3g., so m.a.com matches but mail.a.com does not.
	 */
	public final boolean isMobileUrl(String url) {
		return matchesHost(url, this.mobileHostPrefixes);
	}

	public static UrlRewriter getInstance() {
		if (instance == null) {
			instance = new UrlRewriter();
		}
		return instance;
	}

	/**
	 * Compares the URL's host with each prefix's host, ignoring case, path and query; null
	 * prefixes are skipped, and a malformed URL or prefix makes the result false.
	 */
	private static boolean hostMatchesAny(String url, String[] prefixes) {
		if (prefixes == null || url == null || url.length() <= 0 || prefixes.length <= 0) {
			return false;
		} else {
			try {
				java.net.URL u = new java.net.URL(url);
				String host = u.getHost();
				if (host.length() > 0) {
					for (int i = 0, n = prefixes.length; i < n; ++i) {
						if(prefixes[i] == null) continue;
						java.net.URL u2 = new java.net.URL(prefixes[i]);
						if (host.equalsIgnoreCase(u2.getHost())) { 
							return true; 
						}
					}
				}
			} catch(MalformedURLException murle) {
			}
			return false;
		}
	}

	private static boolean matchesHost(String url, String[] prefixes) {
		try {
			java.net.URL u = new java.net.URL(url);
			String host = u.getHost();
			if (host.length() > 0) {
				for (int i = 0, n = prefixes.length; i < n; ++i) {
					if (host.startsWith(prefixes[i], 0)) {
						return true;
					}
				}
			}
			return false;
		} catch(MalformedURLException murle) {
			// an unparsable URL only matches if it is about:blank
			return url.startsWith("about:blank");
		}
	}

	private static UrlRewriter instance = null;
	private static String defaultLanguage="zh";

	private int proxyIndex = -1;		//选择的移动版地址类型数组下标号
	private String lastUrl = "";		//最后一次使用的url属性
	private boolean enabled = true;		//选择移动版标志

	/**
	 * Each entry ends with the parameter name that proxify's encoded URL fills; its index must
	 * line up with the rows of urlParamNames and trailingParamNames.
	 */
	private String[] proxyPrefixes = new String[] {
			// google
			"http://gxc.google.com.hk/gwt/n?u=",
			// baidu
			"http://gate.baidu.com/tc?from=opentc&src=",
			// sina
			"http://somtp.iask.cn/html2wml?url="
		};
	private String[] mobileHostPrefixes = new String[] { "wap.", "m.", "3g."};
	private String[] telPrefixes = new String[] {		
			"tel:", 
		};

	// 每一个代理模式所覆盖的参数
	private String[][] urlParamNames = new String[][] {
			{ "?u=", "&u="},
			{ "&src=", "?src="},
			{ "?url=", "&url="}
		};

	/**
	 * Stoppers are parameters that the first gateway appends after the page URL; a {null} row
	 * disables end trimming for that gateway.
	 */
	private String[][] trailingParamNames = new String[][] {
			{ "&hl=", "&wsi=", "&ei=", "&wsc=","?hl=", "?wsi=", "?wsc=", "?ei=" },
			{ null },
			{ null }
		};
}
