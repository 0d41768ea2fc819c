/*
 * When a tab's page-info dialog is cancelled, clears the activity's stored page-info dialog and
 * view. It then calls showPageInfo again for that tab with false.
 */
package org.ralvoto.browser;

import android.content.DialogInterface;

final class BrowserCancelListener implements DialogInterface.OnCancelListener
{
    final BrowserActivity activity;
    final BrowserTab tab;
    
    BrowserCancelListener(final BrowserActivity activity, final BrowserTab tab) {
        super();
        this.activity = activity;
        this.tab = tab;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.resetPageInfoDialog();
        this.activity.resetPageInfoView();
        BrowserActivity.showPageInfo(this.activity, this.tab, false);
    }
}
