/*
 * Applies results to the most-visited screen on the handler's thread: the load task's adapter, the
 * clear button's state, bookmark-change marking and closing.
 */
package org.ralvoto.browser.ui;

import android.os.Handler;
import android.os.Message;

import org.ralvoto.browser.MostOftenAccessAdapter;

final class MostOftenAccessHandler extends Handler {
	final MostOftenAccessActivity activity;

	MostOftenAccessHandler(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.adapter = (MostOftenAccessAdapter) msg.obj;
			activity.mostOftenList.setAdapter(activity.adapter);
			break;
		// arg1 of 1 enables the clear button; any other value disables it.
		case 1002:
			if (msg.arg1 == 1) {
				activity.clearBar.setLeftButtonEnabled(true);
			} else {
				activity.clearBar.setLeftButtonEnabled(false);
			}
			break;
		case 1003:
			MostOftenAccessActivity.markBookmarkChanged(activity);
			break;
		case 4369:
        	activity.closeActivity();
        	break;
		}
	}
}
