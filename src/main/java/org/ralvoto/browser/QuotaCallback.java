package org.ralvoto.browser;

import android.webkit.ValueCallback;
import android.widget.ImageView;

final class QuotaCallback implements ValueCallback {
    final SiteSettingsAdapter owner;
    final ImageView imageView;

    QuotaCallback(SiteSettingsAdapter siteSettingsAdapter, ImageView imageview)
    {
        this.owner = siteSettingsAdapter;
        this.imageView = imageview;
    }

    @Override
    public final void onReceiveValue(Object obj)
    {
        Long value = (Long)obj;
        // A null quota leaves the icon hidden.
        if (value != null)
        {
            owner.setQuotaIcon(imageView, value.longValue());
            // 0 is View.VISIBLE.
            imageView.setVisibility(0);
        }
    }
}
