package org.ralvoto.browser;

import android.content.ContentResolver;
import android.database.Cursor;

import org.ralvoto.provider.BookmarkTable;

/**
 * Looks up the rows of a page in the bookmarks table.
 */
public final class BookmarkUtils {

	private BookmarkUtils() {
	}

	/**
	 * The rows whose address is the page's original or current address, _id first; with
	 * bookmarksOnly, just the bookmarked ones.
	 */
	public static Cursor queryBookmarks(ContentResolver resolver, String originalUrl, String url,
			boolean bookmarksOnly) {
		String where = "(url = ? OR url = ?)" + (bookmarksOnly ? " AND bookmark = 1" : "");
		return resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION, where,
				new String[] { originalUrl == null ? url : originalUrl, url }, null);
	}
}
