/*
 * Content observer on the geolocation origins setting; on each change it asks its manager for a
 * fresh sync.
 */
package org.ralvoto.browser;

import android.database.ContentObserver;
import android.os.Handler;

final class GeolocationSettingObserver extends ContentObserver {

    final GeolocationPermissionManager manager;

    GeolocationSettingObserver(final GeolocationPermissionManager m) {
        // The Handler binds to the constructing thread's looper, so onChange is delivered on that
        // thread.
        super(new Handler());
        manager = m;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        manager.refresh();
    }
}
