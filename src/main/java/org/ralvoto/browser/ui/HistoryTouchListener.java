/*
 * Feeds every touch to the activity's gestureDetector yet returns false, so the touched view still
 * handles the event itself.
 */
package org.ralvoto.browser.ui;

import android.view.MotionEvent;
import android.view.View;

final class HistoryTouchListener implements android.view.View.OnTouchListener {

	HistoryTouchListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		return false;
	}

	final HistoryActivity activity;
}
