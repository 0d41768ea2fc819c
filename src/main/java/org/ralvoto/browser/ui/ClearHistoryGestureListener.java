package org.ralvoto.browser.ui;

import android.view.MotionEvent;

import org.ralvoto.browser.BrowserSettings;

/**
 * Detects a leftward fling that starts near the right screen edge.
 */
final class ClearHistoryGestureListener
		implements android.view.GestureDetector.OnGestureListener
{
	final ClearHistoryActivity activity;

	ClearHistoryGestureListener(ClearHistoryActivity clearhistoryactivity)
	{
		activity = clearhistoryactivity;
	}

	public final boolean onDown( MotionEvent motionevent )
	{
		return false;
	}

	public final boolean onFling( MotionEvent motionevent, MotionEvent motionevent1, float f, float f1 )
	{
		// Either event may be null, so both are checked before use.
		if ( motionevent != null && motionevent1 != null )
		{
			float f2 = motionevent.getX() - motionevent1.getX();
			// Needs more than 5 px of leftward travel; with a width of 480, the start must lie
			// beyond x = 470.
			if ( f2 > 5F )
			{
				float f3 = motionevent.getX();
				BrowserSettings.getInstance();
				// A leftward fling that starts at the right screen edge
				if ( f3 > BrowserSettings.getScreenWidth() - 10 )
				{
					ClearHistoryActivity.access$1000( activity );
				}
			}
		}
		// Always false, so other handlers still get the fling.
		return false;
	}

	public final void onLongPress( MotionEvent motionevent )
	{
	}

	public final boolean onScroll( MotionEvent motionevent, MotionEvent motionevent1, float f, float f1 )
	{
		return false;
	}

	public final void onShowPress( MotionEvent motionevent )
	{
	}

	public final boolean onSingleTapUp( MotionEvent motionevent )
	{
		return false;
	}
}
