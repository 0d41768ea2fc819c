/*
 * Receives a Boolean permission result and shows the adapter's allowed or denied bitmap in the
 * image view.
 */
package org.ralvoto.browser;

import android.webkit.ValueCallback;
import android.widget.ImageView;

final class PermissionIconCallback implements ValueCallback
{
    PermissionIconCallback(SiteSettingsAdapter siteSettingsAdapter, ImageView imageView)
    {
        this.owner = siteSettingsAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void onReceiveValue(Object obj)
    {
        Boolean allowed = (Boolean)obj;
        // A null result leaves the image view as it was.
        if (allowed != null)
            if (allowed.booleanValue())
            {
                imageView.setImageBitmap(owner.allowedIcon);
            }
            else
            {
                imageView.setImageBitmap(owner.deniedIcon);
            }
    }

    /**
     * Supplies both bitmaps, which are read when the result arrives, not at construction.
     */
    final SiteSettingsAdapter owner;
    final ImageView imageView;
}
