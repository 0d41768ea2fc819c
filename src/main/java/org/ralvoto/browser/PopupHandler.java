/*
 * Runs the orientation popup's timed steps on the handler's thread. Message 0 picks a background
 * and shows the popup centred on the activity's window, message 1 dismisses it, and message 2
 * shows a toast saying whether rotation is locked. Each showing queues a dismiss 4000 ms later, so
 * the popup closes itself.
 */
package org.ralvoto.browser;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class PopupHandler extends Handler {
    final OrientationPopup popup;

    PopupHandler(final OrientationPopup p) {
        super();
        popup = p;
    }

    @Override
    public final void handleMessage(final Message msg) {
        int mode = -1;

        int background;
        switch (msg.what) {
        case 0:
            if (popup.popupView == null) {
                break;
            }

            // This starting background is kept when the mode below matches none of the listed
            // codes.
            background = 2130837757;
            // Disable rotating by browser setting
            if (BrowserSettings.getInstance().isOrientationLocked(popup.context)) {
                // While locked, the stored locked orientation picks the background: codes 0, 2 and
                // 6 select one resource, and codes 1 and 7 select another.
                mode = BrowserSettings.getInstance().getLockedOrientation(popup.context);
                switch (mode) {
                case 0:
                case 2:
                case 6:
                    background = 2130837758;
                    break;
                case 7:
                case 1:
                    background = 2130837759;
                default:
                    break;
                }
                // Enable rotating by sensor
            } else {

                // While unlocked, the current configuration orientation picks between two other
                // resources, using the same grouping of codes.
                mode = popup.context.getResources().getConfiguration().orientation;
                Log.d("===updateBackground===","orientation:"+mode);
                switch (mode) {
                case 0:
                case 2:
                case 6:
                    background = 2130837756;
                    break;
                case 7:
                case 1:
                    background = 2130837757;
                default:
                    break;
                }
            }

            if (popup.popupView != null) {
                popup.popupView.setBackgroundResource(background);
            }

            if (popup.popupWindow != null) {
                // The context must be an Activity, because its window's decor view anchors the
                // popup.
                final View view = ((Activity) popup.context).getWindow().getDecorView();
                popup.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                Message dismissMsg = popup.handler.obtainMessage(1);
                popup.handler.sendMessageDelayed(dismissMsg, 4000);
            }

            break;

        case 1:
            popup.dismissPopup();
            break;

        case 2:
            Toast toast;
            // msg.obj is read through toString, so a Boolean true or the string "true" in any case
            // counts as locked; anything else counts as unlocked.
            final boolean isOpened = Boolean.parseBoolean(msg.obj.toString());
            if (isOpened) {
                toast = Toast.makeText(popup.context, R.string.rotate_forbid, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(popup.context, R.string.rotate_permitted, Toast.LENGTH_SHORT);
            }

            toast.show();
            break;

        default:
            break;
        }

        super.handleMessage(msg);
    }

}
