/*
 * Clears the geolocation permission of the adapter's current site, drops feature 1 from that site,
 * and refreshes the list.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.GeolocationPermissions;

final class ClearLocationClickListener implements View.OnClickListener {
    final SiteSettingsAdapter adapter;

    ClearLocationClickListener(SiteSettingsAdapter siteSettingsAdapter) {
        this.adapter = siteSettingsAdapter;
    }

    public final void onClick(View v) {
        GeolocationPermissions.getInstance().clear(this.adapter.currentSite.getOrigin());
        this.adapter.currentSite.removeFeature(1);
        // When that was the site's last feature, the adapter updates its empty state before
        // reloading the sites and notifying the list.
        if (this.adapter.currentSite.getFeatureCount() == 0) {
            SiteSettingsAdapter.refreshEmptyState(this.adapter);
        }
        this.adapter.reloadSites();
        this.adapter.notifyDataSetChanged();
    }
}
