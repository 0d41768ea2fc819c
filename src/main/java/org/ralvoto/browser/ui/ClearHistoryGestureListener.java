/*
 * Gesture callbacks for the clear-history page. Only a fling is acted on: a leftward fling that
 * starts within 10 px of the right screen edge closes the activity. Every callback returns false,
 * so no event is reported as consumed.
 */
package org.ralvoto.browser.ui;

import android.view.MotionEvent;

import org.ralvoto.browser.BrowserSettings;

final class ClearHistoryGestureListener
		implements android.view.GestureDetector.OnGestureListener
{
	final ClearHistoryActivity activity;

	ClearHistoryGestureListener(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onDown( MotionEvent e )
	{
		return false;
	}

	public final boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
	{
		if ( e1 != null && e2 != null )
		{
			// dx is the start x minus the end x, so it is positive when the finger moved left.
			// More than 5 px counts as a fling.
			float dx = e1.getX() - e2.getX();
			if ( dx > 5F )
			{
				float x = e1.getX();
				BrowserSettings.getInstance();
				// A leftward fling that starts at the right screen edge
				if ( x > BrowserSettings.getScreenWidth() - 10 )
				{
					ClearHistoryActivity.closeActivity( activity );
				}
			}
		}
		// Returns false even after closing, leaving the fling unconsumed.
		return false;
	}

	public final void onLongPress( MotionEvent e )
	{
	}

	public final boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
	{
		return false;
	}

	public final void onShowPress( MotionEvent e )
	{
	}

	public final boolean onSingleTapUp( MotionEvent e )
	{
		return false;
	}
}
