/*
 * Opens PopUpListview with extra "type" 2 for a result, using request code 1. It then replaces the
 * transition with a fixed enter animation resource and no exit animation.
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;

import org.ralvoto.browser.PopUpListview;

final class ClearHistoryPopupClickListener
		implements android.view.View.OnClickListener
{
	final ClearHistoryActivity activity;

	ClearHistoryPopupClickListener(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick( View view )
	{
		Intent intent = new Intent(activity,PopUpListview.class);
		intent.putExtra("type", 2);
		activity.startActivityForResult(intent, 1);
		// overridePendingTransition has to follow startActivityForResult so that it applies to
		// this transition.
		activity.overridePendingTransition(2130968585, 0);
	}
}
