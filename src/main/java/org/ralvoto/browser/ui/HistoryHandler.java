/*
 * Receives the adapter built for the history list and installs it on the thread that owns this
 * handler.
 */
package org.ralvoto.browser.ui;

import android.os.Handler;
import android.os.Message;

final class HistoryHandler extends Handler {
	final HistoryActivity activity;
	HistoryHandler(HistoryActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1001 carries a ready HistoryAdapter in obj; the clear button is enabled only
		// when the adapter has at least one date group.
		case 1001:
			activity.adapter = (HistoryAdapter) msg.obj;
			activity.historyList.setAdapter(activity.adapter);
			activity.clearBar.setLeftButtonEnabled(activity.adapter.getCount() > 0);
			break;
		}
	}
}
