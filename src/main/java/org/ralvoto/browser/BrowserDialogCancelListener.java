/*
 * On dialog cancel, dismisses the activity's dialogs and clears its references to them. If refresh
 * was true at construction, it then shows the saved certificate error again from the activity's
 * stored view, handler and error.
 */
package org.ralvoto.browser;

import android.content.DialogInterface;

final class BrowserDialogCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity activity;
    final boolean refresh;

    BrowserDialogCancelListener(BrowserActivity browserActivity, boolean z) {
        this.activity = browserActivity;
        this.refresh = z;
    }

    public final void onCancel(DialogInterface dialog) {
        BrowserActivity.dismissDialogs(this.activity);
        BrowserActivity.clearDialogRefs(this.activity);
        if (this.refresh) {
            this.activity.showCertificateError(this.activity.certErrorView, this.activity.certErrorHandler, this.activity.certError);
        }
    }
}
