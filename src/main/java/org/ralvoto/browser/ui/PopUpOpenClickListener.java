/*
 * Click listener that opens PopUpListview with type 2, expecting a result under request code 1,
 * and sets an enter transition by raw resource id with no exit animation.
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;

import org.ralvoto.browser.PopUpListview;

final class PopUpOpenClickListener implements android.view.View.OnClickListener {

	PopUpOpenClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, PopUpListview.class);
		intent.putExtra("type", 2);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(2130968585, 0);
	}

	final HistoryActivity activity;
}
