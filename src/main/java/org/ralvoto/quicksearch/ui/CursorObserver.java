package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

/** Shows a waiting cursor once it has results. */
final class CursorObserver extends DataSetObserver {

	final SuggestionsCursorAdapter adapter;

	CursorObserver(SuggestionsCursorAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Any change in the watched data set refreshes the adapter.
	 */
	@Override
	public void onChanged() {
		adapter.refresh();
	}
}
