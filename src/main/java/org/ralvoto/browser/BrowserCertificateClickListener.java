/*
 * Click handler that closes the activity's open dialogs, then either reopens the stored
 * certificate error or shows the certificate dialog for the given tab.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.WebView;

final class BrowserCertificateClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    final BrowserTab certificateInfo;
    final boolean refresh;
    final WebView webView;

    BrowserCertificateClickListener(BrowserActivity browserActivity, boolean z, WebView webView, BrowserTab browserTab) {
        this.activity = browserActivity;
        this.refresh = z;
        this.webView = webView;
        this.certificateInfo = browserTab;
    }

    public final void onClick(View view) {
        BrowserActivity.dismissDialogs(this.activity);
        BrowserActivity.clearDialogRefs(this.activity);
        // With refresh set, the certificate error saved on the activity is shown again. Otherwise
        // the dialog appears only if the web view has a certificate, and if it has none nothing
        // follows the dismissal.
        if (this.refresh) {
            this.activity.showCertificateError(this.activity.certErrorView, this.activity.certErrorHandler, this.activity.certError);
        } else if (this.webView.getCertificate() != null) {
            BrowserActivity.showCertificateDialog(this.activity, this.certificateInfo);
        }
    }
}
