/*
 * Receives a site's storage usage size asynchronously and fills its row with the clear-data title,
 * a formatted size summary and a usage icon chosen by the adapter.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

final class StorageSizeCallback implements ValueCallback {
    final ImageView iconView;
    final SiteSettingsAdapter adapter;
    final TextView summaryView;
    final TextView titleView;

    StorageSizeCallback(SiteSettingsAdapter siteSettingsAdapter, TextView textView, TextView textView2, ImageView imageView) {
        this.adapter = siteSettingsAdapter;
        this.titleView = textView;
        this.summaryView = textView2;
        this.iconView = imageView;
    }

    public final void onReceiveValue(Object value) {
        Long size = (Long) value;
        // A null size leaves the row unchanged and the summary as it was.
        if (size != null) {
            // The summary is the adapter's formatted size, then a space, then
            // WebsiteSettingsActivity.sizeSuffix.
            String summary = this.adapter.formatSize(size.longValue()) + " " + WebsiteSettingsActivity.sizeSuffix;
            this.titleView.setText(R.string.webstorage_clear_data_title);
            this.summaryView.setText(summary);
            this.summaryView.setVisibility(View.VISIBLE);
            this.adapter.setUsageIcon(this.iconView, size.longValue());
        }
    }
}
