package org.ralvoto.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * The bookmarks table of the browser's provider. History and bookmarks are the same rows: a row
 * is a bookmark when its bookmark flag is 1, and in the history while it has visits and a date.
 */
public final class BookmarkTable {

	public static final String AUTHORITY = "org.ralvoto.browser";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/bookmarks");

	/** The columns in the order that the readers index them. */
	public static final String[] PROJECTION = new String[] {
		"_id", "url", "visits", "date", "bookmark", "title", "favicon", "thumbnail", "touch_icon"
	};

	/**
	 * This is the same array, so both share one column order.
	 */
	public static final String[] HISTORY_PROJECTION = PROJECTION;

	private BookmarkTable() {
	}

	public static void setBookmarked(ContentResolver resolver, String url, boolean bookmarked) {
		ContentValues values = new ContentValues();
		values.put("bookmark", bookmarked ? 1 : 0);
		// Every row with exactly that url changes. No matching row means nothing happens, and no
		// row is added.
		resolver.update(CONTENT_URI, values, "url = ?", new String[] { url });
	}

	public static void deleteUrl(ContentResolver resolver, String url) {
		// Bookmarks and history share rows, so this removes a bookmarked row too.
		resolver.delete(CONTENT_URI, "url = ?", new String[] { url });
	}

	/** Forgets every visit: plain history rows go, bookmarks stay without their visits. */
	public static void clearHistory(ContentResolver resolver) {
		// A null bookmark flag counts as no bookmark. Rows are deleted first, then the remaining
		// bookmarks lose visits and date, which takes them out of the history.
		resolver.delete(CONTENT_URI, "bookmark = 0 OR bookmark IS NULL", null);
		ContentValues values = new ContentValues();
		values.put("visits", 0);
		values.put("date", 0);
		resolver.update(CONTENT_URI, values, "bookmark = 1", null);
	}
}
