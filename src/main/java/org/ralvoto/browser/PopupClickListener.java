/*
 * Toggles the browser's orientation lock when the orientation popup is tapped. It applies the new
 * setting, shows a toast through the popup's handler, and dismisses the popup 1000 ms later.
 */
package org.ralvoto.browser;

import android.os.Message;
import android.view.View;

final class PopupClickListener implements View.OnClickListener {
    final OrientationPopup popup;

    PopupClickListener(final OrientationPopup p) {
        popup = p;
    }

    @Override
    public final void onClick(final View v) {
        // isOpen is true while the lock is on, so this branch unlocks. Message 2 carries false,
        // which PopupHandler shows as the rotate_permitted toast.
        boolean isOpen = BrowserSettings.getInstance().isOrientationLocked(popup.context);
        if (isOpen) {
            BrowserSettings.getInstance().setOrientationLocked(popup.context, false);
            Message  msg;
            msg = popup.handler.obtainMessage(2, false);
            popup.saveOrientation();
            popup.handler.sendMessage(msg);

            Message dismissMsg = popup.handler.obtainMessage(1);
            popup.handler.sendMessageDelayed(dismissMsg, 1000);
        } else {
            BrowserSettings.getInstance().setOrientationLocked(popup.context, true);
            // Locking stores the current configuration orientation as the one to hold; message 2
            // then carries true for the rotate_forbid toast.
            BrowserSettings.getInstance().setLockedOrientation(
                popup.context,
                popup.context.getResources().getConfiguration().orientation
            );
            Message msg = popup.handler.obtainMessage(2, true);
            popup.saveOrientation();
            popup.handler.sendMessage(msg);

            Message dismissMsg = popup.handler.obtainMessage(1);
            popup.handler.sendMessageDelayed(dismissMsg, 1000);
        }
    }
}
