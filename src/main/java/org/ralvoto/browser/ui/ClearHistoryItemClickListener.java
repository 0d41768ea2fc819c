package org.ralvoto.browser.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped position to the activity; the row id is ignored.
 */
final class ClearHistoryItemClickListener
		implements android.widget.AdapterView.OnItemClickListener
{ 
	final ClearHistoryActivity activity;

	ClearHistoryItemClickListener(ClearHistoryActivity clearhistoryactivity)
	{
		activity = clearhistoryactivity;
	}

	public final void onItemClick( AdapterView adapterview, View view, int i, long l )
	{ 
		ClearHistoryActivity.access$100(activity,i);
	}
}
