/*
 * On click, clears the activity's stored page-info dialog and view, then calls showPageInfo for
 * the stored tab with false.
 */
package org.ralvoto.browser;

import android.view.View;

final class BrowserClickListener implements View.OnClickListener
{
    final BrowserActivity activity;
    final BrowserTab tab;
    
    BrowserClickListener(final BrowserActivity activity, final BrowserTab tab) {
        super();
        this.activity = activity;
        this.tab = tab;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.resetPageInfoDialog();
        this.activity.resetPageInfoView();
        BrowserActivity.showPageInfo(this.activity, this.tab, false);
    }
}
