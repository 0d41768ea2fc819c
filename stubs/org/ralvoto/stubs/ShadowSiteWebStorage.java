package org.ralvoto.stubs;

import android.webkit.ValueCallback;
import android.webkit.WebStorage;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the WebView engine's web storage, which Robolectric's own shadow leaves empty: the
 * origins that pages stored data for (store), each with its usage and quota, kept in memory for
 * all WebViews; WebStorage's calls answer from them and delete them. Registered in
 * robolectric.properties.
 */
@Implements(WebStorage.class)
public class ShadowSiteWebStorage {

    private static final Map<String, long[]> origins = new LinkedHashMap<String, long[]>();
    private static WebStorage instance;

    @Resetter
    public static void reset() {
        origins.clear();
        instance = null;
    }

    /** What a page of that origin leaves behind when it stores data. */
    public static void store(String origin, long usage, long quota) {
        origins.put(origin, new long[] { usage, quota });
    }

    @Implementation
    protected static WebStorage getInstance() {
        if (instance == null) {
            instance = new WebStorage();
        }
        return instance;
    }

    @Implementation
    protected void getOrigins(ValueCallback<Map> callback) {
        // Values are usage Longs, unlike the engine's WebStorage.Origin objects, and the answer
        // comes at once, not asynchronously.
        Map<String, Long> result = new HashMap<String, Long>();
        for (Map.Entry<String, long[]> origin : origins.entrySet()) {
            result.put(origin.getKey(), origin.getValue()[0]);
        }
        callback.onReceiveValue(result);
    }

    @Implementation
    protected void getUsageForOrigin(String origin, ValueCallback<Long> callback) {
        callback.onReceiveValue(origins.containsKey(origin) ? origins.get(origin)[0] : 0L);
    }

    @Implementation
    protected void getQuotaForOrigin(String origin, ValueCallback<Long> callback) {
        callback.onReceiveValue(origins.containsKey(origin) ? origins.get(origin)[1] : 0L);
    }

    @Implementation
    protected void deleteOrigin(String origin) {
        origins.remove(origin);
    }

    @Implementation
    protected void deleteAllData() {
        origins.clear();
    }
}
