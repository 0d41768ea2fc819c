/*
 * Keeps WebView geolocation permissions in step with the secure setting
 * "allowed_geolocation_origins". register() watches that setting and runs one sync at once. Each
 * change reported by the observer calls refresh(), and refresh() starts a GeolocationSyncTask that
 * uses the two static set helpers here. unregister() stops the watching.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class GeolocationPermissionManager {
    final Context context;
    private final GeolocationSettingObserver observer;

    public GeolocationPermissionManager(final Context c) {
        context = c;
        observer = new GeolocationSettingObserver(this);
    }

    public final void register() {
        Uri uri = Settings.Secure.getUriFor("allowed_geolocation_origins");
        context.getContentResolver().registerContentObserver(uri, false, observer);

        refresh();
    }

    public final void unregister() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    final void refresh() {
        new GeolocationSyncTask(this).execute();
    }

    /**
     * Splits on runs of whitespace and drops empty tokens, so " a.com  b.com" gives {a.com,
     * b.com}. Null or empty input gives an empty set.
     */
    static HashSet splitOrigins(final String origins) {
        final HashSet result = new HashSet();

        if (!android.text.TextUtils.isEmpty(origins)) {
            for (String origin : origins.split("\\s+")) {
                if (!android.text.TextUtils.isEmpty(origin)) {
                    result.add(origin);
                }
            }
        }

        return result;
    }

    /**
     * Returns a new set holding the elements of a that are not in b; neither input is changed.
     */
    static Set difference(final Set a, final Set b) {
        final Set result = new HashSet(a.size());
        Iterator it = a.iterator();

        while (it.hasNext()) {
            Object value = it.next();
            if (!b.contains(value)) {
                result.add(value);
            }
        }

        return result;
    }
}
