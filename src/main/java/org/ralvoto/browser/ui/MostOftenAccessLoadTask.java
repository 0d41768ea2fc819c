/*
 * Builds the most-visited adapter on the AsyncTask worker thread and hands it to the activity's
 * handler as message 1001, where the list receives it.
 */
package org.ralvoto.browser.ui;

import android.os.AsyncTask;

import org.ralvoto.browser.MostOftenAccessAdapter;

final class MostOftenAccessLoadTask extends AsyncTask {
	final MostOftenAccessActivity activity;

	MostOftenAccessLoadTask(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		MostOftenAccessAdapter adapter = new MostOftenAccessAdapter(activity);
		// The adapter is posted rather than set here because Android views must be touched on
		// their UI thread.
		activity.handler.obtainMessage(1001, adapter).sendToTarget();
		return null;
	}
}
