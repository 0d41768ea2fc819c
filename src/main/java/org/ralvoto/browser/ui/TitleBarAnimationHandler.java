/*
 * Title-bar handler. Message 998 starts the view's stored switch animation. Every message is
 * logged at verbose level first, and any other code does nothing after that log.
 */
package org.ralvoto.browser.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class TitleBarAnimationHandler extends Handler
{
	final TitleBarEditComView titleBarView;
	
	TitleBarAnimationHandler(TitleBarEditComView view)
	{
		titleBarView = view;
	}

	public final void handleMessage( Message message )
	{
		Log.v( "TitleBarEditComView$MyHandler",
				"START_ANIMATION  ============= msg.what = " + message.what );
		if ( message.what == 998 )
		{ 
			titleBarView.startAnimation( titleBarView.mSwitchAnimation );
		}
	}

}
