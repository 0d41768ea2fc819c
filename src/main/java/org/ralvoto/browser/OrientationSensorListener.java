/*
 * Turns accelerometer readings into an orientation code on the shared OrientationPopup and asks it
 * to show the popup when that code changes.
 */
package org.ralvoto.browser;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class OrientationSensorListener implements SensorEventListener {
    final OrientationPopup popup;

    OrientationSensorListener(final OrientationPopup p) {
        popup = p;
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];

        // x between 0 and 2 with |y| over 2 (e.g. x=1, y=9.5) sets 1. |y| under 2 with x over 2
        // (e.g. x=9.5, y=0.3) sets 0. Other readings keep the previous value.
        if ((x>0&&x<2 && Math.abs(y) > 2)) {
            popup.orientation = 1;
        } else if (Math.abs(y) < 2 && x > 2 ) {
            popup.orientation = 0;
        }

        // -1 means no earlier value, so the first reading only records one. Showing is also
        // skipped when autoShow is off or a BrowserActivity reports view mode 2.
        if ((popup.lastOrientation != -1) && (popup.lastOrientation != popup.orientation)) {
            if(popup.autoShow) {
                if((popup.context instanceof BrowserActivity) == false || ((BrowserActivity)popup.context).getViewMode() != 2)
                    popup.showPopup();
            }
        }

        popup.lastOrientation = popup.orientation;
    }
}
