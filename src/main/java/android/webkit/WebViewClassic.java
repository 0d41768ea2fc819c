/*
 * Each method returns null or ignores its arguments, so callers must check fromWebView and the
 * client getters for null.
 */
package android.webkit;

public class WebViewClassic {
    public static WebViewClassic fromWebView(WebView webView) {
        return null;
    }

    /**
     * Both strings are discarded, so nothing is stored.
     */
    public void setNetworkType(String type, String subtype) {

    }

    public void setWebBackForwardListClient(WebBackForwardListClient client) {

    }

    public WebChromeClient getWebChromeClient() {
        return null;
    }

    public WebViewClient getWebViewClient() {
        return null;
    }
}
