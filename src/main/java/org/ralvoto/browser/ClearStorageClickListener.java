/*
 * Deletes all web storage for the adapter's current site origin, removes feature 0 from that site,
 * and reloads and redraws the list.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.WebStorage;

final class ClearStorageClickListener implements View.OnClickListener {
    final SiteSettingsAdapter adapter;

    ClearStorageClickListener(SiteSettingsAdapter siteSettingsAdapter) {
        this.adapter = siteSettingsAdapter;
    }

    public final void onClick(View v) {
        WebStorage.getInstance().deleteOrigin(this.adapter.currentSite.getOrigin());
        this.adapter.currentSite.removeFeature(0);
        // Removing the last feature runs refreshEmptyState first, before the reload.
        if (this.adapter.currentSite.getFeatureCount() == 0) {
            SiteSettingsAdapter.refreshEmptyState(this.adapter);
        }
        this.adapter.reloadSites();
        this.adapter.notifyDataSetChanged();
    }
}
