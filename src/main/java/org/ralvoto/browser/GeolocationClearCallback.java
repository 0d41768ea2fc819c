/*
 * Receives WebView's answer to whether an origin currently holds geolocation permission, and
 * clears that origin's stored permission only when the answer is true.
 */
package org.ralvoto.browser;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

final class GeolocationClearCallback implements ValueCallback {
    final GeolocationPermissionManager manager;
    final String origin;

    GeolocationClearCallback(
        final GeolocationPermissionManager manager,
        final String origin
    ) {
        this.manager = manager;
        this.origin = origin;
    }

    @Override
    public final void onReceiveValue(final Object value) {
        final Boolean allowed = (Boolean) value;
        // A null or false answer leaves the origin untouched.
        if ((allowed != null) && allowed) {
            GeolocationPermissions.getInstance().clear(origin);
        }
    }
}
