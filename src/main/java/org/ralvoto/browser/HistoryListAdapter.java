/*
 * Lists the history rows of one date range from the bookmarks provider and lets the activity clear
 * them. The constructor builds one where clause that query, clearHistory and the row views all
 * share, so a cleared group drops out of the same selection that listed it. Each query tells the
 * activity whether the group has rows.
 */
package org.ralvoto.browser;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.ralvoto.browser.ui.ClearHistoryActivity;
import org.ralvoto.provider.BookmarkTable;

/**
 * The visited pages of one date group, newest first; a row's star shows whether it is bookmarked.
 */
public final class HistoryListAdapter extends BaseAdapter {

	private final ClearHistoryActivity activity;
	private final String where;
	private final String[] whereArgs;
	private Cursor cursor;

	/** The group runs from begin up to end; an end of 0 means up to now. */
	public HistoryListAdapter(ClearHistoryActivity activity, long begin, long end) {
		this.activity = activity;
		// With begin 1000 and end 2000 the clause is date >= 1000 AND date < 2000; an end of 0
		// leaves the range open at the top.
		if (end == 0) {
			where = "visits > 0 AND date >= ?";
			whereArgs = new String[] { String.valueOf(begin) };
		} else {
			where = "visits > 0 AND date >= ? AND date < ?";
			whereArgs = new String[] { String.valueOf(begin), String.valueOf(end) };
		}
		query();
	}

	private void query() {
		// The old cursor is closed before a new one replaces it, so a requery does not leave the
		// previous one open.
		if (cursor != null) {
			cursor.close();
		}
		cursor = activity.getContentResolver().query(BookmarkTable.CONTENT_URI,
				BookmarkTable.HISTORY_PROJECTION, where, whereArgs, "date DESC");
		Message message = activity.createMessage(1002);
		// arg1 is 1 when the group has at least one row, else 0.
		message.arg1 = cursor.getCount() > 0 ? 1 : 0;
		activity.postMessage(message);
	}

	/** Forgets the visits of the group: plain history rows go, bookmarks keep their row. */
	public void clearHistory() {
		// Rows with bookmark 0 or NULL are deleted; bookmarked rows get visits and date set to 0,
		// which fails visits > 0, so they also leave the group while the bookmark itself stays.
		activity.getContentResolver().delete(BookmarkTable.CONTENT_URI,
				where + " AND (bookmark = 0 OR bookmark IS NULL)", whereArgs);
		ContentValues values = new ContentValues();
		values.put("visits", 0);
		values.put("date", 0);
		activity.getContentResolver().update(BookmarkTable.CONTENT_URI, values,
				where + " AND bookmark = 1", whereArgs);
		query();
		notifyDataSetChanged();
	}

	public int getCount() {
		return cursor.getCount();
	}

	public Object getItem(int position) {
		return getUrl(position);
	}

	public long getItemId(int position) {
		// Returns -1 when the position lies outside the cursor.
		return cursor.moveToPosition(position) ? cursor.getLong(0) : -1;
	}

	public String getUrl(int position) {
		return cursor.moveToPosition(position) ? cursor.getString(1) : null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HistorySwipeView view = convertView instanceof HistorySwipeView ? (HistorySwipeView) convertView
				: new HistorySwipeView(activity, ItemMode.HISTORY);
		// Columns are read by position, so url at 1, title at 5, bookmark flag at 4 and favicon at
		// 6 depend on the order of HISTORY_PROJECTION.
		cursor.moveToPosition(position);
		view.setTitle(cursor.getString(5));
		view.setUrl(cursor.getString(1));
		// A null favicon blob gives the row no icon instead of being decoded.
		byte[] favicon = cursor.getBlob(6);
		view.setIcon(favicon == null ? null : BitmapFactory.decodeByteArray(favicon, 0, favicon.length));
		view.setChecked(cursor.getInt(4) == 1);
		return view;
	}
}
