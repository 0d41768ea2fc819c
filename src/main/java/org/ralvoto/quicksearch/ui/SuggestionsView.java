package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** The list of suggestions under the search field; it hands its rows' events to the search page. */
public class SuggestionsView extends ListView {

	public SuggestionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Clicks, selections and long clicks of the enabled rows go to the callback. */
	public void setCallback(final SearchViewCallback callback) {
		// Each call replaces the listeners set before, so the last callback wins; setRelatedSugg
		// depends on this.
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows the callback rejects, such as -1, are ignored.
				if (callback.isItemEnabled(position)) {
					callback.onItemClicked(position);
				}
			}
		});
		setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (callback.isItemEnabled(position)) {
					callback.onItemSelected(position);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (callback.isItemEnabled(position)) {
					callback.onItemLongClicked(position);
					// Returning true consumes the long press, so no click follows it. A rejected
					// row returns false and lets the press fall through.
					return true;
				}
				return false;
			}
		});
	}
}
