/*
 * Receives icon bitmaps posted with code 1001, the code BookmarkIconLoader sends, and shows them
 * in the add-bookmark activity's icon view. A bitmap marked as downloaded is also kept as the
 * activity's downloaded icon.
 */
package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class AddBookmarkIconHandler extends Handler {
    final AddBookmarkActivity activity;

    AddBookmarkIconHandler(AddBookmarkActivity addBookmarkActivity) {
        this.activity = addBookmarkActivity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // Any payload other than a non-null Bitmap is ignored. An arg1 of 1 is the
                // loader's flag for an icon fetched from the network.
                if (msg.obj != null && (msg.obj instanceof Bitmap)) {
                    Bitmap icon = (Bitmap) msg.obj;
                    this.activity.iconView.setImageBitmap(icon);
                    if (msg.arg1 == 1) {
                        this.activity.downloadedIcon = icon;
                        break;
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}
