/*
 * Opens ClearHistoryActivity for a tapped history group with its label and begin and end values
 * from dateSorter, under request code 2.
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 处理历史记录Item的点击事件
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ClearHistoryActivity.class);
		intent.putExtra("title", activity.adapter.getLabel(position));
		intent.putExtra("begin", activity.dateSorter.getBoundary(activity.groupCounts[position]));

		long end;
		// Position 0 gets an end of 0; any later position ends at the boundary whose index is one
		// less than its own.
		if (position > 0) {
			end = activity.dateSorter.getBoundary(activity.groupCounts[position] - 1);
		} else {
			end = 0;
		}
		intent.putExtra("end", end);
		activity.startActivityForResult(intent, 2);
	}

	final HistoryActivity activity;
}
