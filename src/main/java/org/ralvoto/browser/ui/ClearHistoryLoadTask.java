/*
 * Builds the history list adapter on a background thread, using the "begin" and "end" long extras
 * of the launching intent (each 0 when absent). It hands the adapter to the activity's handler as
 * message 1001, and ClearHistoryMessageHandler then stores it and sets it on the list.
 */
package org.ralvoto.browser.ui;

import android.os.AsyncTask;

import org.ralvoto.browser.HistoryListAdapter;

final class ClearHistoryLoadTask extends AsyncTask
{
	final ClearHistoryActivity activity;

	ClearHistoryLoadTask(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	protected final Object doInBackground( Object[] params )
	{
		HistoryListAdapter historyAdapter = null;
		historyAdapter = new HistoryListAdapter( activity,
				activity.getIntent()
						.getLongExtra( "begin", 0L ),
				activity.getIntent()
						.getLongExtra( "end", 0L ) );
		// The adapter goes through mHandler rather than being set here, so that setAdapter runs in
		// the handler instead of on this worker thread.
		activity.mHandler.obtainMessage( 1001,
				historyAdapter )
				.sendToTarget();
		return null;
	}
}
