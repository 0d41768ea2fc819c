/*
 * Closes the most-visited screen on a leftward fling that starts at the right screen edge, like
 * the history screen's listener. Other gestures are ignored, and none is reported as consumed.
 */
package org.ralvoto.browser.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.ralvoto.browser.BrowserSettings;

final class MostOftenAccessGestureListener implements GestureDetector.OnGestureListener {
	final MostOftenAccessActivity activity;

	MostOftenAccessGestureListener(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	public final boolean onDown(MotionEvent e) {
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// GestureDetector can pass a null first event, so a missing event ends the check.
		if (e1 == null || e2 == null)
			return false;
		// A close needs more than 5 pixels of leftward travel and a start beyond screen width
		// minus 10. On a 720-pixel screen, for example, the fling must begin past x 710.
		if (!(e1.getX() - e2.getX() > 5)) {
			return false;
		}
		float x = e1.getX();
		BrowserSettings.getInstance();
		if (x > BrowserSettings.getScreenWidth() - 10) {
			activity.closeActivity();
		}
		return false;
	}

	public final void onLongPress(MotionEvent e) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
