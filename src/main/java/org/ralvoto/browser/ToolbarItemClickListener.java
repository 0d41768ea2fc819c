/*
 * Dispatches taps on the toolbar menu to browser actions: settings, exit, most-visited pages,
 * downloads, a tool screen and history. The activity's menuAdapter turns the tapped position into
 * an item id. Each id either starts an activity with a request code or calls a BrowserActivity
 * method. After every tap, matched or not, a fixed message is reposted to the activity's handler.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.ralvoto.browser.preference.BrowserPreferences;
import org.ralvoto.browser.ui.HistoryActivity;
import org.ralvoto.browser.ui.MostOftenAccessActivity;

final class ToolbarItemClickListener implements AdapterView.OnItemClickListener
{
    final BrowserActivity activity;
    
    ToolbarItemClickListener(final BrowserActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Dispatch goes by the adapter's item id, not the position, so moving menu items does not
        // change which action runs. Ids that match no case do nothing here.
        switch ((int) this.activity.menuAdapter.getItemId(position)) {
            case 2131362050: {
                final Intent intent = new Intent(BrowserActivity.context, (Class)BrowserPreferences.class);
                String url;
                // With no current tab, the settings screen gets an empty currentPage extra instead
                // of a URL.
                if (this.activity.getCurrentTab() != null) {
                    url = this.activity.getCurrentTab().getWebView().getUrl();
                }
                else {
                    url = "";
                }
                intent.putExtra("currentPage", url);
                // Request codes 3, 6, 8 and 9 let the activity tell which screen a result came
                // back from.
                this.activity.startActivityForResult(intent, 3);
                this.activity.overridePendingTransition(2130968601, 2130968582);
                break;
            }
            case 2131362047: {
                this.activity.showExitDialog();
                break;
            }
            case 2131362046: {
                this.activity.startActivityForResult(new Intent(this.activity, MostOftenAccessActivity.class), 6);
                this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            }
            case 2131362048: {
                this.activity.openDownloads();
                break;
            }
            case 2131362051: {
                final Intent intent2 = new Intent(BrowserActivity.context, (Class)BrowserTool.class);
                final int currentPage = this.activity.workspace.getCurrentPage();
                // The type extra depends on the workspace page. Page 3 gives 0, page 1 gives 2,
                // and any other page, such as 0 or 2, gives 1.
                if (currentPage == 3) {
                    intent2.putExtra("type", 0);
                }
                else if (currentPage == 1) {
                    intent2.putExtra("type", 2);
                }
                else {
                    intent2.putExtra("type", 1);
                }
                this.activity.startActivityForResult(intent2, 8);
                this.activity.overridePendingTransition(2130968599, 0);
                break;
            }
            case 2131362049: {
                BrowserSettings.getInstance();
                // While the cover-flow guide should still be shown, the guide opens with return
                // set to 2, and the break skips opening history.
                if (BrowserSettings.shouldShowCoverflowGuide(this.activity)) {
                    final Intent intent3 = new Intent(this.activity, (Class)BrowserGuideOnCoverflowClick.class);
                    intent3.putExtra("return", 2);
                    this.activity.startActivity(intent3);
                    break;
                }
                final Intent intent4 = new Intent(BrowserActivity.context, (Class)HistoryActivity.class);
                this.activity.startActivityForResult(intent4, 9);
                this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            }
        }
        // Pending copies are removed before sending, so repeated taps leave one queued message
        // from this listener rather than several.
        this.activity.handler.removeMessages(86131);
        this.activity.handler.sendEmptyMessage(86131);
    }
}
