/*
 * On a button click, clears the activity's stored SSL dialog, view, handler and error. It then
 * re-delivers the kept error and handler to the WebView's client through onReceivedSslError.
 */
package org.ralvoto.browser;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

final class SslClickListener implements View.OnClickListener
{
    final BrowserActivity activity;
    final WebView webView;
    final SslErrorHandler handler;
    final SslError error;
    
    SslClickListener(final BrowserActivity activity, final WebView webView, final SslErrorHandler handler, final SslError error) {
        super();
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        this.error = error;
    }
    
    public final void onClick(final View view) {
        this.activity.resetSslErrorDialog();
        this.activity.resetSslErrorView();
        this.activity.resetSslErrorHandler();
        this.activity.resetSslError();
        // getWebViewClient is read at click time, so whatever client the WebView holds then
        // receives the call.
        this.webView.getWebViewClient().onReceivedSslError(this.webView, this.handler, this.error);
    }
}
