/*
 * Click listener that closes the history screen by calling closeActivity on the activity it holds.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class HistoryClickListener implements android.view.View.OnClickListener {

	HistoryClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.closeActivity();
	}

	final HistoryActivity activity;
}
