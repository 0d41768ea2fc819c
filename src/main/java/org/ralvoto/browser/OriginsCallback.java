/*
 * Adds each origin string from a received set to the adapter's shared map through addSiteFeature
 * with value 1. It then has the adapter merge and display that map.
 */
package org.ralvoto.browser;

import android.webkit.ValueCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class OriginsCallback implements ValueCallback {
    final SiteSettingsAdapter owner;
    final Map map;

    OriginsCallback(SiteSettingsAdapter siteSettingsAdapter, Map map1)
    {
        this.owner = siteSettingsAdapter; 
        this.map = map1;
    }

    @Override
    public final void onReceiveValue(Object obj) {

        Set<?> set = (Set<?> )obj;
        if (set != null)
        {
            for (Iterator<?> iter = set.iterator(); iter.hasNext();)
            {
                SiteSettingsAdapter adapter = owner;
                SiteSettingsAdapter.addSiteFeature(map, (String) iter.next(), 1);
            }
        }
        // These two calls also run when the set is null, using the map unchanged.
        owner.mergeOrigins(map);
        owner.displayOrigins(map);
    }
}
