/*
 * Holds the orientation-lock popup and the accelerometer listener that decides when to show it.
 * Its fields are shared with three classes: OrientationSensorListener writes orientation and
 * lastOrientation, PopupHandler shows and dismisses the window, and PopupClickListener toggles the
 * lock. showPopup works through the handler, so the window appears 500 ms after it is requested.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public final class OrientationPopup {
    private final boolean enabled = false;
    Context context = null;
    View popupView = null;
    PopupWindow popupWindow = null;
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    private SensorEventListener sensorListener = null;
    /**
     * Stays -1 until a sensor reading falls in one of the listener's ranges.
     */
    int orientation = -1;
    int lastOrientation = -1;
    /**
     * setAutoShow(false) clears this so the sensor listener stops showing the popup on its own.
     */
    boolean autoShow = true;
    Handler handler = new PopupHandler(this);
    private View.OnClickListener clickListener = new PopupClickListener(this);

    public OrientationPopup(final Context c) {
        this.context = c;

        boolean available = false;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.orientation_popwindow, null);

        // Sensor setup happens only when the layout inflates; otherwise popupWindow, sensorManager
        // and sensorListener stay null.
        if (popupView != null) {
            available = true;

            popupView.setOnClickListener(clickListener);
            popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        if (available) {
            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }

            sensorListener = new OrientationSensorListener(this);
        }
    }

    final void dismissPopup() {
        if (popupWindow == null) {
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public final void showPopup() {
        // Any window already showing is closed first, then message 0 is queued so PopupHandler
        // shows the popup again after 500 ms.
        dismissPopup();

        Message msg = handler.obtainMessage(0);
        handler.sendMessageDelayed(msg, 500);
    }

    public final void setAutoShow(final boolean auto) {
        autoShow = auto;
    }

    public final void hide() {
        dismissPopup();
    }

    /**
     * Registers the listener with the default accelerometer looked up in the constructor;
     * stopSensor undoes this.
     */
    public final void startSensor() {
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public final void stopSensor() {
        sensorManager.unregisterListener(sensorListener);
    }

    public final void saveOrientation() {
        BrowserSettings.getInstance().applyOrientationSetting(context);
    }
}
