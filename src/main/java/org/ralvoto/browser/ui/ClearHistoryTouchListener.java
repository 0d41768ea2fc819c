/*
 * Feeds every touch on the view to the activity's gesture detector. It returns false, so the
 * view's own click and list handling still receive the event.
 */
package org.ralvoto.browser.ui;

import android.view.MotionEvent;
import android.view.View;

final class ClearHistoryTouchListener
		implements android.view.View.OnTouchListener
{
	final ClearHistoryActivity activity;

	ClearHistoryTouchListener(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onTouch( View view, MotionEvent event )
	{
		activity.mGestureDetector.onTouchEvent( event );
		return false;
	}
}
