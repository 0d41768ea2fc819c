/*
 * Passes the tapped row position to MostOftenAccessActivity.openItem, after logging the click at
 * debug level.
 */
package org.ralvoto.browser.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class MostOftenAccessItemListener implements AdapterView.OnItemClickListener {
	final MostOftenAccessActivity activity;

	MostOftenAccessItemListener(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.d("2222222", "onItemClick");
		MostOftenAccessActivity.openItem(activity, position);
	}
}
