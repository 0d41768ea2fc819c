/*
 * Handles the clear-history activity's messages. Code 1001 installs the adapter sent by
 * ClearHistoryLoadTask. Code 1002 toggles the title bar's left button. Code 1003 marks bookmarks
 * as changed. Code 4369 closes the activity. Other codes are ignored.
 */
package org.ralvoto.browser.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.ralvoto.browser.HistoryListAdapter;

final class ClearHistoryMessageHandler extends Handler
{
	final ClearHistoryActivity activity;

	ClearHistoryMessageHandler(ClearHistoryActivity activity)
	{ 
		this.activity = activity;
	}

	public final void handleMessage( Message message )
	{
		switch ( message.what )
		{
			case 1001:
				// Both the field and the list are updated, so later code reading mHistoryAdapter
				// sees the same adapter the list shows.
				activity.mHistoryAdapter = (HistoryListAdapter) message.obj;
				activity.mListView.setAdapter(activity.mHistoryAdapter);
				break;

			case 1002:

				// Only arg1 == 1 enables the button; any other value, including 0, disables it.
				if ( message.arg1 == 1 )
				{
					activity.mTitleBar.setLeftButtonEnabled(true);
				} else
				{
					activity.mTitleBar.setLeftButtonEnabled(false);
				}

				break;

			case 1003:
				// This sets the flag that both result listeners put into their "bookmark_change"
				// extra.
				ClearHistoryActivity.markBookmarkChanged(activity);
				Log.i( "ClearHistoryActivity",
						"get message of Bookmakr change" );
				break;
			case 4369:
				ClearHistoryActivity.closeActivity(activity);
				break;
			default:
				break;
		}

	}
}
