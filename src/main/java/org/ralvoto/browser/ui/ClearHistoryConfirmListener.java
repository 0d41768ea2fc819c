/*
 * Click handler for the clear-history confirm control: it returns result -1 with reason 2 and the
 * bookmark-changed flag, then closes the page through finishPage().
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;

final class ClearHistoryConfirmListener
		implements android.view.View.OnClickListener
{
	final ClearHistoryActivity activity;

	ClearHistoryConfirmListener(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick( View view )
	{
		Intent intent = new Intent();
		intent.putExtra("reason", 2);
		intent.putExtra("bookmark_change",activity. mBookmarkChanged);
		activity.setResult(-1, intent);
		activity.finishPage();
	}
}
