/*
 * Maps double-fling direction codes to BrowserActivity handlers: 0 left, 1 right, 2 up, 3 down.
 * Each is logged. Any other code is ignored, yet onSwipe still returns true, so the swipe is
 * always reported as handled.
 */
package org.ralvoto.browser.ui;

import android.util.Log;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.DoubleFlingListener;

final class WebContentFlingListener
		implements DoubleFlingListener
{
	final WebContentView webContentView;

	WebContentFlingListener(WebContentView webContentView)
	{
		this.webContentView = webContentView;
	}

	public final boolean onSwipe( int direction )
	{
		switch ( direction )
		{
			case 0:
				Log.d( "onDoubleFling", "======LEFT======" );
				BrowserActivity.getInstance().onDoubleFlingLeft();
				break;

			case 1:
				Log.d( "onDoubleFling", "======RIGHT======" );
				BrowserActivity.getInstance().onDoubleFlingRight();
				break;

			case 2:
				Log.d( "onDoubleFling", "======UP======" );
				BrowserActivity.getInstance().onDoubleFlingUp();
				break;

			case 3:
				Log.d( "onDoubleFling", "======DOWN======" );
				BrowserActivity.getInstance().onDoubleFlingDown();
				break;

			default:
				break;
		}

		return true;
	}
}
