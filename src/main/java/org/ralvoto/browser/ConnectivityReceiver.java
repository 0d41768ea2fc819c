/*
 * Passes connectivity-change broadcasts on to the browser activity: the lowercased network type
 * and subtype names, then whether the network is available.
 */
package org.ralvoto.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
    final BrowserActivity activity;

    ConnectivityReceiver(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            String typeName = networkInfo.getTypeName();
            String subtypeName = networkInfo.getSubtypeName();
            // A null subtype becomes an empty string, so a report of WIFI with no subtype arrives
            // as "wifi" and "".
            BrowserActivity.onNetworkChanged(this.activity, typeName.toLowerCase(), subtypeName != null ? subtypeName.toLowerCase() : "");
            this.activity.setNetworkAvailable(networkInfo.isAvailable());
        }
    }
}
