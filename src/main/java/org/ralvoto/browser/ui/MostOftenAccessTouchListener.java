package org.ralvoto.browser.ui;

import android.view.MotionEvent;
import android.view.View;

final class MostOftenAccessTouchListener implements View.OnTouchListener {
	final MostOftenAccessActivity activity;

	MostOftenAccessTouchListener(MostOftenAccessActivity most) {
		activity = most;
	}

	/**
	 * Feeds every touch to the gesture detector but returns false so the list still handles
	 * scrolling and clicks.
	 */
	public final boolean onTouch(View arg0, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		return false;
	}
}
