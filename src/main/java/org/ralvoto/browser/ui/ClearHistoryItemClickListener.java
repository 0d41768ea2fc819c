/*
 * Passes a tap on a list row to ClearHistoryActivity.openItem, with the row's adapter position.
 * The row id is not used.
 */
package org.ralvoto.browser.ui;

import android.view.View;
import android.widget.AdapterView;

final class ClearHistoryItemClickListener
		implements android.widget.AdapterView.OnItemClickListener
{ 
	final ClearHistoryActivity activity;

	ClearHistoryItemClickListener(ClearHistoryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick( AdapterView parent, View view, int position, long id )
	{ 
		ClearHistoryActivity.openItem(activity,position);
	}
}
