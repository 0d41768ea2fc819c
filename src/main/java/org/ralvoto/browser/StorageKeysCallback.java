/*
 * Collects each key of a received map into a new origin map through addSiteFeature, then passes
 * that map to the adapter's onStorageOriginsLoaded.
 */
package org.ralvoto.browser;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class StorageKeysCallback implements ValueCallback {
    final SiteSettingsAdapter owner;

    StorageKeysCallback(SiteSettingsAdapter siteSettingsAdapter)
    {
        this.owner = siteSettingsAdapter;
    }

    @Override
    public final void onReceiveValue(Object obj)
    {
        Map<?, ?> map = (Map<?, ?> )obj;
        // A fresh map is built on every call, unlike OriginsCallback, which adds to a map it was
        // given.
        HashMap<String, Integer> origins = new HashMap<String, Integer>();
        // A null map still reaches the adapter, as an empty map.
        if (map != null)
        {
            for (Iterator<?> iter = map.keySet().iterator(); iter.hasNext();)
            {
                SiteSettingsAdapter adapter = owner;
                // Each origin goes to addSiteFeature with 0; OriginsCallback passes 1 for its origins.
                SiteSettingsAdapter.addSiteFeature(origins, (String) iter.next(), 0);
            }
        }
        owner.onStorageOriginsLoaded(origins);
    }
}
