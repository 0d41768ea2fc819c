package org.ralvoto.browser.ui;

import android.view.View;

/**
 * Closes the history screen on click.
 */
final class HistoryClickListener implements android.view.View.OnClickListener {

	HistoryClickListener(HistoryActivity historyactivity) {
		activity = historyactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.closeActivity();
	}

	final HistoryActivity activity;
}
