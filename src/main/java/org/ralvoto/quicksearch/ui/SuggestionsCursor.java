/*
 * Reads every saved search whose text starts with the prefix, newest first, into a list when
 * built, then closes the provider cursor. Counts and positions are answered from that list. Close
 * only unregisters observers.
 */
package org.ralvoto.quicksearch.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The earlier searches that start with a query, newest first, from the provider's searches. */
public final class SuggestionsCursor extends DataSetObservable implements SuggestionResults {

	static final Uri SEARCHES = Uri.parse("content://org.ralvoto.browser/searches");

	private final List<String> queries = new ArrayList<String>();

	SuggestionsCursor(ContentResolver resolver, String prefix) {
		// A prefix of "new" binds "3" and "new", so "news" matches and "renew" does not.
		Cursor cursor = resolver.query(SEARCHES, new String[] { "search" }, "substr(search, 1, ?) = ?",
				new String[] { String.valueOf(prefix.length()), prefix }, "date DESC");
		try {
			while (cursor.moveToNext()) {
				queries.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
	}

	/** The whole list is read at once. */
	public boolean isComplete() {
		return true;
	}

	public int getCount() {
		return queries.size();
	}

	String getQuery(int position) {
		return queries.get(position);
	}

	public void close() {
		unregisterAll();
	}
}
