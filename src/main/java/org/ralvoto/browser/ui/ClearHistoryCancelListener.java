/*
 * Click handler for the clear-history page's cancel control: it returns result -1
 * (Activity.RESULT_OK) with reason 0 and the activity's bookmark-changed flag, then closes the
 * page.
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;

final class ClearHistoryCancelListener
		implements android.view.View.OnClickListener
{
	final ClearHistoryActivity activity;

	ClearHistoryCancelListener(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick( View view )
	{
		Intent intent = new Intent();
		// Reason 0 is the only difference from the confirm listener, which sends 2.
		intent.putExtra("reason", 0);
		intent.putExtra("bookmark_change",activity. mBookmarkChanged);
		activity.setResult(-1, intent);
		activity.finishPage();
	}
}
