/*
 * Builds a HistoryAdapter off the UI thread and posts it as the object of message 1001 to the
 * activity's handler; the task itself returns null.
 */
package org.ralvoto.browser.ui;

import android.os.AsyncTask;
import android.os.Message;

final class HistoryLoadTask extends AsyncTask {

	HistoryLoadTask(HistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		HistoryAdapter adapter = new HistoryAdapter(activity, activity);
		Message message = activity.handler.obtainMessage(1001, adapter);
		message.sendToTarget();
		return null;
	}

	final HistoryActivity activity;
}
