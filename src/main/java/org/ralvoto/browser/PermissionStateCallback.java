/*
 * Receives a site's geolocation permission result asynchronously and shows the allowed or denied
 * summary text with the adapter's matching icon.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

final class PermissionStateCallback implements ValueCallback {
    final ImageView iconView;
    final SiteSettingsAdapter adapter;
    final TextView titleView;

    PermissionStateCallback(SiteSettingsAdapter siteSettingsAdapter, TextView textView, ImageView imageView) {
        this.adapter = siteSettingsAdapter;
        this.titleView = textView;
        this.iconView = imageView;
    }

    public final void onReceiveValue(Object value) {
        Boolean allowed = (Boolean) value;
        // A null result leaves the text, the icon and the visibility as they were.
        if (allowed != null) {
            // True selects the allowed string and icon, and false selects the not-allowed ones.
            if (allowed.booleanValue()) {
                this.titleView.setText(R.string.geolocation_settings_page_summary_allowed);
                this.iconView.setImageBitmap(this.adapter.locationAllowedIcon);
            } else {
                this.titleView.setText(R.string.geolocation_settings_page_summary_not_allowed);
                this.iconView.setImageBitmap(this.adapter.locationDeniedIcon);
            }
            // Made visible only after the text and icon match the state.
            this.titleView.setVisibility(View.VISIBLE);
        }
    }
}
