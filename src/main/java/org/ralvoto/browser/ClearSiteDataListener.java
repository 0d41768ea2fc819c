/*
 * Click handler that deletes all WebStorage data and geolocation permissions and resets
 * SiteStorageManager. It then refreshes the activity's adapter and closes the activity, in that
 * order.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;

final class ClearSiteDataListener implements View.OnClickListener
{
    ClearSiteDataListener(WebsiteSettingsActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        WebStorage.getInstance().deleteAllData();
        GeolocationPermissions.getInstance().clearAll();
        SiteStorageManager.reset();
        activity.adapter.refresh();
        activity.finish();
    }

    final WebsiteSettingsActivity activity;
}
