package org.ralvoto.quicksearch.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.ralvoto.browser.R;

/** The rows of the suggestions list: one DefaultSuggestionView a query of the shown cursor. */
public abstract class SuggestionsAdapterBase extends BaseAdapter {

	private final SuggestionsHost host;
	private SuggestionsCursor cursor;
	private boolean detached;

	protected SuggestionsAdapterBase(SuggestionsHost host) {
		this.host = host;
	}

	public boolean isDetached() {
		return detached;
	}

	/** Closes the shown cursor; the adapter takes none after this. */
	public void close() {
		changeCursor(null);
		detached = true;
	}

	public SuggestionsCursor getCursor() {
		return cursor;
	}

	/** Forgets the results gathered for a cursor not shown yet; a read cursor keeps none. */
	public void clearResults() {
	}

	public SuggestionResults getResults(SuggestionsCursor suggestions) {
		return suggestions;
	}

	public void changeCursor(SuggestionsCursor suggestions) {
		// Passing the current cursor again leaves it open, so its observers stay registered.
		if (cursor != null && cursor != suggestions) {
			cursor.close();
		}
		cursor = suggestions;
		// Notify even for null, so the list empties.
		notifyDataSetChanged();
	}

	public void refineQuery(String query) {
		host.refineQuery(query);
	}

	public int getCount() {
		return cursor == null ? 0 : cursor.getCount();
	}

	public Object getItem(int position) {
		// position must lie in 0..getCount()-1, and a cursor must be set.
		return cursor.getQuery(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they do not stay stable across cursor changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused. The cast needs R.layout.suggestion's root to be a
		// DefaultSuggestionView.
		DefaultSuggestionView view = (DefaultSuggestionView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion, parent, false));
		view.suggestion = cursor.getQuery(position);
		view.callback = host;
		((TextView) view.findViewById(R.id.text1)).setText(view.suggestion);
		return view;
	}
}
