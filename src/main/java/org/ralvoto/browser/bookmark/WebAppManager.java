package org.ralvoto.browser.bookmark;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import org.ralvoto.browser.R;
import org.ralvoto.provider.BookmarkTable;

/**
 * Adds pages to and removes them from the bookmarks and the desktop, through the provider.
 */
public final class WebAppManager {

	/**
	 * Layout rows are found by title; the desktop's title is 'root'.
	 */
	static final Uri LAYOUT_URI = Uri.parse("content://" + BookmarkTable.AUTHORITY + "/layout");
	public static final Uri LAYOUT_DETAILS_URI = Uri.parse("content://" + BookmarkTable.AUTHORITY + "/layoutdetails");

	private WebAppManager() {
	}

	/**
	 * Puts the built-in web apps on a new or upgraded desktop. This version of the browser ships
	 * none, so the desktop starts with the user's own bookmarks only.
	 */
	public static void loadBuildinWebApp(SQLiteDatabase db) {
	}

	/**
	 * Bookmarks the page, keeping the visits of its history row, and with toDesktop puts it last
	 * in the folder (a layout title; 'root' is the desktop).
	 */
	public static void addWithToast(Context context, String url, String title, Bitmap favicon,
			Bitmap thumbnail, String folder, boolean showToast, boolean toDesktop) {
		ContentResolver resolver = context.getContentResolver();
		long id = -1;
		boolean bookmarked = false;
		// Columns are read by index: 0 is the row id and 4 is the bookmark flag. Only the first
		// row with the url counts.
		Cursor cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION,
				"url = ?", new String[] { url }, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				id = cursor.getLong(0);
				bookmarked = cursor.getInt(4) == 1;
			}
			cursor.close();
		}
		// A page that is already bookmarked is left as it is, so it never gets a second desktop
		// icon.
		if (bookmarked) {
			if (showToast) {
				Toast.makeText(context, R.string.added_to_bookmarks_exist, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("bookmark", 1);
		if (favicon != null) {
			values.put("favicon", Bookmark.toBytes(favicon));
		}
		if (thumbnail != null) {
			values.put("thumbnail", Bookmark.toBytes(thumbnail));
		}
		// An existing history row is updated in place, keeping its url, visits and date. Only a
		// new row gets them set here.
		if (id >= 0) {
			resolver.update(ContentUris.withAppendedId(BookmarkTable.CONTENT_URI, id), values, null, null);
		} else {
			values.put("url", url);
			// A new row starts with no visits, so it is a bookmark only.
			values.put("visits", 0);
			values.put("date", 0);
			values.put("created", System.currentTimeMillis());
			Uri row = resolver.insert(BookmarkTable.CONTENT_URI, values);
			// If the insert fails, nothing is placed on the desktop.
			if (row == null) {
				if (showToast) {
					Toast.makeText(context, R.string.added_to_bookmarks_failed, Toast.LENGTH_SHORT).show();
				}
				return;
			}
			id = ContentUris.parseId(row);
		}
		if (toDesktop) {
			// A null folder means the desktop.
			placeInLayout(resolver, id, folder == null ? "root" : folder);
		}
		if (showToast) {
			Toast.makeText(context, R.string.added_to_bookmarks, Toast.LENGTH_SHORT).show();
		}
	}

	/** The id of the layout row with that title ('root' is the desktop), made when there is none. */
	static long layoutId(ContentResolver resolver, String layoutTitle) {
		long layoutId = -1;
		Cursor layout = resolver.query(LAYOUT_URI, new String[] { "_id" }, "title = ?",
				new String[] { layoutTitle }, "_id");
		if (layout != null) {
			if (layout.moveToFirst()) {
				layoutId = layout.getLong(0);
			}
			layout.close();
		}
		if (layoutId < 0) {
			ContentValues values = new ContentValues();
			values.put("title", layoutTitle);
			layoutId = ContentUris.parseId(resolver.insert(LAYOUT_URI, values));
		}
		return layoutId;
	}

	private static void placeInLayout(ContentResolver resolver, long bookmarkId, String layoutTitle) {
		long layoutId = layoutId(resolver, layoutTitle);
		int slot = 0;
		Cursor details = resolver.query(LAYOUT_DETAILS_URI, new String[] { "_id" }, "layout_id = ?",
				new String[] { String.valueOf(layoutId) }, null);
		if (details != null) {
			// The new icon goes after the rows already in the layout: with 5 rows it takes
			// position 5. If the query fails, it takes position 0.
			slot = details.getCount();
			details.close();
		}
		ContentValues values = new ContentValues();
		// Type 1 marks a bookmark's row, as UpdateItemTask and removeWithToast match it.
		values.put("type", 1);
		values.put("main_id", bookmarkId);
		values.put("layout_id", layoutId);
		values.put("position", slot);
		resolver.insert(LAYOUT_DETAILS_URI, values);
	}

	/**
	 * Takes the page off the bookmarks and the desktop: a row with visits stays in the history,
	 * any other row goes.
	 */
	public static void removeWithToast(Context context, String url, String title, boolean showToast) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION,
				"url = ? AND bookmark = 1", new String[] { url }, null);
		// When the query fails, nothing is removed and no toast is shown.
		if (cursor == null) {
			return;
		}
		// Every bookmarked row with this url is handled, duplicates too.
		while (cursor.moveToNext()) {
			long id = cursor.getLong(0);
			Uri row = ContentUris.withAppendedId(BookmarkTable.CONTENT_URI, id);
			// Column 2 decides the row's fate: zero deletes it, anything else only clears its
			// bookmark flag so it stays in the history.
			if (cursor.getInt(2) == 0) {
				resolver.delete(row, null, null);
			} else {
				ContentValues values = new ContentValues();
				values.put("bookmark", 0);
				resolver.update(row, values, null, null);
			}
			// The icon's layout row goes in either case.
			resolver.delete(LAYOUT_DETAILS_URI, "type = 1 AND main_id = ?",
					new String[] { String.valueOf(id) });
		}
		cursor.close();
		if (showToast) {
			Toast.makeText(context, R.string.removed_from_bookmarks, Toast.LENGTH_SHORT).show();
		}
	}
}
