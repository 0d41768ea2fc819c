/*
 * Background sync that compares the current secure-setting origin list with the copy last stored
 * in default shared preferences. When the two differ, it applies only the difference to WebView
 * geolocation permissions.
 */
package org.ralvoto.browser;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

import java.util.Iterator;
import java.util.Set;

final class GeolocationSyncTask extends AsyncTask {

    final GeolocationPermissionManager manager;

    GeolocationSyncTask(final GeolocationPermissionManager m) {
        super();
        manager = m;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        String allowedList = Settings.Secure.getString(
            manager.context.getContentResolver(),
            "allowed_geolocation_origins"
        );

        // A missing setting is treated as an empty list, so it compares equal to the preference
        // default "".
        String actualAllowed = allowedList != null ? allowedList : "";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(manager.context);
        String lastReadAllowList = prefs.getString("last_read_allow_geolocation_origins", "");

        if (!TextUtils.equals(lastReadAllowList, actualAllowed)) {
            // The new list is stored before any permission is touched, so the next run diffs
            // against it.
            prefs.edit().putString(
                "last_read_allow_geolocation_origins",
                actualAllowed
            ).commit();

            // fresh holds the previously stored list and current holds the new one. For example,
            // "a.com b.com" followed by "b.com c.com" gives added {c.com} and removed {a.com}.
            Set fresh = GeolocationPermissionManager.splitOrigins(lastReadAllowList);
            Set current = GeolocationPermissionManager.splitOrigins(actualAllowed);

            final Set added = GeolocationPermissionManager.difference(current, fresh);
            Set removed = GeolocationPermissionManager.difference(fresh, current);

            Iterator it = removed.iterator();
            while (it.hasNext()) {
                String origin = (String) it.next();
                // A removed origin is cleared only if WebView reports it as currently allowed;
                // that answer arrives through GeolocationClearCallback.
                GeolocationPermissions.getInstance().getAllowed(
                    origin,
                    new GeolocationClearCallback(manager, origin)
                );
            }

            it = added.iterator();
            while (it.hasNext()) {
                String origin = (String) it.next();
                GeolocationPermissions.getInstance().allow(origin);
            }
        }

        return null;
    }
}
