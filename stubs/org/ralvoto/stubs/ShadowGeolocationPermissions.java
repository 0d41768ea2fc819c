package org.ralvoto.stubs;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the WebView engine's store of location permissions, which Robolectric lacks
 * (GeolocationPermissions.getInstance() throws there): the origins allowed or denied for good,
 * kept in memory for all WebViews. The engine's answer to its location prompt (engineCallback)
 * keeps a choice that the user asked to remember. Registered in robolectric.properties.
 */
@Implements(GeolocationPermissions.class)
public class ShadowGeolocationPermissions {

    private static final Map<String, Boolean> allowed = new LinkedHashMap<String, Boolean>();
    private static GeolocationPermissions instance;

    @Resetter
    public static void reset() {
        allowed.clear();
        instance = null;
    }

    /** The callback the engine hands with its prompt: a remembered answer is kept. */
    public static GeolocationPermissions.Callback engineCallback() {
        return new GeolocationPermissions.Callback() {
            public void invoke(String origin, boolean allow, boolean retain) {
                if (retain) {
                    allowed.put(origin, allow);
                }
            }
        };
    }

    @Implementation
    protected static GeolocationPermissions getInstance() {
        if (instance == null) {
            instance = new GeolocationPermissions();
        }
        return instance;
    }

    @Implementation
    protected void getOrigins(ValueCallback<java.util.Set<String>> callback) {
        // Answers at once on the calling thread, unlike the engine, whose getOrigins and
        // getAllowed answer asynchronously.
        callback.onReceiveValue(new HashSet<String>(allowed.keySet()));
    }

    @Implementation
    protected void getAllowed(String origin, ValueCallback<Boolean> callback) {
        callback.onReceiveValue(allowed.get(origin));
    }

    @Implementation
    protected void allow(String origin) {
        allowed.put(origin, true);
    }

    @Implementation
    protected void clear(String origin) {
        allowed.remove(origin);
    }

    @Implementation
    protected void clearAll() {
        allowed.clear();
    }
}
