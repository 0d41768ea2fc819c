/*
 * Runs the same steps as the cancel listener, but on a view click: dismisses and forgets the
 * activity's dialogs, then with refresh true shows the stored certificate error again.
 */
package org.ralvoto.browser;

import android.view.View;

final class BrowserDialogClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    final boolean refresh;

    BrowserDialogClickListener(BrowserActivity browserActivity, boolean z) {
        this.activity = browserActivity;
        this.refresh = z;
    }

    public final void onClick(View view) {
        BrowserActivity.dismissDialogs(this.activity);
        BrowserActivity.clearDialogRefs(this.activity);
        if (this.refresh) {
            this.activity.showCertificateError(this.activity.certErrorView, this.activity.certErrorHandler, this.activity.certError);
        }
    }
}
