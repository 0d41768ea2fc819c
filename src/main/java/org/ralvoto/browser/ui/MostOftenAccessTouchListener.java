/*
 * Feeds every touch on its view to the activity's gesture detector, returning false so the view
 * still handles the event itself.
 */
package org.ralvoto.browser.ui;

import android.view.MotionEvent;
import android.view.View;

final class MostOftenAccessTouchListener implements View.OnTouchListener {
	final MostOftenAccessActivity activity;

	MostOftenAccessTouchListener(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		return false;
	}
}
