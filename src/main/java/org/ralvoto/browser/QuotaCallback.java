/*
 * Receives a Long quota value, lets the adapter pick the icon for it through setQuotaIcon, and
 * makes the image view visible.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

final class QuotaCallback implements ValueCallback {
    final SiteSettingsAdapter owner;
    final ImageView imageView;

    QuotaCallback(SiteSettingsAdapter siteSettingsAdapter, ImageView imageView)
    {
        this.owner = siteSettingsAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void onReceiveValue(Object obj)
    {
        Long value = (Long)obj;
        // On null the view keeps its current icon and visibility.
        if (value != null)
        {
            owner.setQuotaIcon(imageView, value.longValue());
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
