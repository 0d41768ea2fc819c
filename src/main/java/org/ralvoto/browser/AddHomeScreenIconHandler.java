/*
 * Receives icon bitmaps posted with code 1001, the code BookmarkIconLoader sends. Each one is
 * stored on the screen, the screen refreshes its icon state, and the icon is shown.
 */
package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class AddHomeScreenIconHandler extends Handler {
    final AddHomeScreen screen;

    AddHomeScreenIconHandler(AddHomeScreen addHomeScreen) {
        this.screen = addHomeScreen;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (msg.obj != null && (msg.obj instanceof Bitmap)) {
                    Bitmap icon = (Bitmap) msg.obj;
                    this.screen.currentIcon = icon;
                    AddHomeScreen.refreshIcon(this.screen);
                    // Runs after refreshIcon so that the right button follows the iconReady flag
                    // it leaves. An arg1 of 1 marks an icon fetched from the network.
                    this.screen.titleBar.setRightButtonEnabled(this.screen.iconReady);
                    this.screen.iconView.setImageBitmap(icon);
                    if (msg.arg1 == 1) {
                        this.screen.downloadedIcon = icon;
                        break;
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}
