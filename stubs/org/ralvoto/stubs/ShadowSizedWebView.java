package org.ralvoto.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.http.SslCertificate;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the parts of the WebView engine that Robolectric's ShadowWebView lacks: the engine
 * hands the frame that the parent gives a WebView back to View, so the view and the views it
 * holds (the embedded title bar) get their size; it keeps the HTTP authentication that the user
 * gave for each host and realm (in memory, for all WebViews) and the page's certificate, and it
 * finds text and the pressed link in the page that was given as data and tells the page whether
 * the network is there.
 * ShadowWebView does the rest of the engine's work. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowSizedWebView extends ShadowWebView {

    @RealObject
    private WebView realView;

    private static final Map<String, String[]> httpAuth = new HashMap<String, String[]>();

    private SslCertificate certificate;

    private boolean networkAvailable = true;

    /** Each test starts with an engine that knows no password, as ShadowWebView starts anew. */
    @Resetter
    public static void reset() {
        ShadowWebView.reset();
        httpAuth.clear();
    }

    @Implementation
    protected void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        httpAuth.put(host + "\n" + realm, new String[] { username, password });
    }

    @Implementation
    protected String[] getHttpAuthUsernamePassword(String host, String realm) {
        return httpAuth.get(host + "\n" + realm);
    }

    @Implementation
    protected void setCertificate(SslCertificate certificate) {
        // Kept and returned by getCertificate here, where the engine ignores it and reports its
        // own page's certificate.
        this.certificate = certificate;
    }

    @Implementation
    protected SslCertificate getCertificate() {
        return certificate;
    }

    /** The pressed link's address and text, as the engine hands them for the link's menu. */
    @Implementation
    protected void requestFocusNodeHref(Message hrefMsg) {
        String url = getHitTestResult() == null ? null : getHitTestResult().getExtra();
        Matcher link = Pattern.compile("<a [^>]*href=\"" + Pattern.quote(String.valueOf(url)) + "\"[^>]*>([^<]*)</a>")
                .matcher(page());
        hrefMsg.getData().putString("url", url);
        hrefMsg.getData().putString("title", link.find() ? link.group(1) : null);
        hrefMsg.sendToTarget();
    }

    /** Whether the page is told that the network is there (navigator.onLine). */
    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    @Implementation
    protected void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    /** The page that was given as data, or none. */
    private String page() {
        LoadDataWithBaseURL withBase = getLastLoadDataWithBaseURL();
        return withBase != null ? withBase.data : getLastLoadData() != null ? getLastLoadData().data : "";
    }

    /** Counts the text's matches in the words of the page that was given (loadData...). */
    @Implementation
    protected int findAll(String find) {
        String words = page().replaceAll("<[^>]*>", " ").toLowerCase();
        int count = 0;
        for (int at = words.indexOf(find.toLowerCase()); find.length() > 0 && at >= 0;
                at = words.indexOf(find.toLowerCase(), at + find.length())) {
            count++;
        }
        return count;
    }

    /**
     * Does nothing here; the engine moves to the next match and highlights it.
     */
    @Implementation
    protected void findNext(boolean forward) {
    }

    /**
     * Does nothing here, where the engine removes the match highlights.
     */
    @Implementation
    protected void clearMatches() {
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, realView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
