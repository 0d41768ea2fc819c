/*
 * On click, clears the activity's SSL error dialog and shows page info, with true, for the tab
 * that owns the stored WebView.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.WebView;

final class WebViewClickListener implements View.OnClickListener
{
    final BrowserActivity activity;
    final WebView webView;
    
    WebViewClickListener(final BrowserActivity activity, final WebView webView) {
        super();
        this.activity = activity;
        this.webView = webView;
    }
    
    public final void onClick(final View view) {
        this.activity.resetSslErrorDialog();
        // The tab is looked up from the WebView through tabControl at click time, not held
        // directly.
        BrowserActivity.showPageInfo(this.activity, this.activity.tabControl.getTabFromView(this.webView), true);
    }
}
