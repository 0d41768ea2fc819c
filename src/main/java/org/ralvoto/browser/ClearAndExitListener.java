/*
 * Runs the exit sequence from a dialog with cache and history check boxes. It stops the download
 * service and shuts down the cover-flow view if one exists. It then stores both choices as exit
 * preferences, clears whatever was checked, and ends the activity and the process.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.ralvoto.browser.download.DownloadService;
import org.ralvoto.provider.BookmarkTable;

final class ClearAndExitListener implements View.OnClickListener
{
    final CheckBox cacheBox;
    final CheckBox historyBox;
    final BrowserActivity activity;
    
    ClearAndExitListener(final BrowserActivity activity, final CheckBox cacheBox, final CheckBox historyBox) {
        super();
        this.activity = activity;
        this.cacheBox = cacheBox;
        this.historyBox = historyBox;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.stopService(new Intent(this.activity, (Class)DownloadService.class));
        if (this.activity.workspace.getCoverFlowView() != null) {
            this.activity.workspace.getCoverFlowView().requestExitAndWait();
        }
        BrowserSettings.getInstance();
        // The check-box states are saved as preferences before any clearing happens.
        BrowserSettings.setClearCacheOnExit(this.activity, this.cacheBox.isChecked());
        BrowserSettings.getInstance();
        BrowserSettings.setClearHistoryOnExit(this.activity, this.historyBox.isChecked());
        if (this.cacheBox.isChecked()) {
            BrowserSettings.getInstance().clearCache();
        }
        if (this.historyBox.isChecked()) {
            // History is cleared in two places: the rows held by BookmarkTable through the content
            // resolver, and the history handled by BrowserSettings.
            BookmarkTable.clearHistory(this.activity.getContentResolver());
            BrowserSettings.getInstance();
            BrowserSettings.clearHistory(this.activity);
        }
        BrowserActivity.getInstance().finish();
        // System.exit(0) ends the whole process right after finish(), so nothing queued after this
        // click runs.
        System.exit(0);
    }
}
