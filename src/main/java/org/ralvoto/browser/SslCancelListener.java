/*
 * When the SSL error dialog is cancelled, clears the activity's stored SSL dialog, view, handler
 * and error. It then passes the kept error and handler back to the WebView's client through
 * onReceivedSslError.
 */
package org.ralvoto.browser;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

final class SslCancelListener implements DialogInterface.OnCancelListener
{
    final BrowserActivity activity;
    final WebView webView;
    final SslErrorHandler handler;
    final SslError error;
    
    SslCancelListener(final BrowserActivity activity, final WebView webView, final SslErrorHandler handler, final SslError error) {
        super();
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        this.error = error;
    }
    
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.resetSslErrorDialog();
        this.activity.resetSslErrorView();
        this.activity.resetSslErrorHandler();
        this.activity.resetSslError();
        // The four resets run first, so the client's handling starts from cleared activity state.
        this.webView.getWebViewClient().onReceivedSslError(this.webView, this.handler, this.error);
    }
}
