/*
 * Lists bookmarked rows (bookmark = 1) by visits, descending, from one cursor that refresh
 * requeries. CursorChangeObserver calls refresh on content changes while autoRequery is set, and
 * AdapterDataObserver tracks cursor validity. Each load caches rowCount and posts an empty-or-not
 * message to the activity. getView fills HistorySwipeView rows whose check state comes from column
 * 4 unless the row's key is in checkedKeys.
 */
package org.ralvoto.browser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebIconDatabase;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import org.ralvoto.provider.BookmarkTable;
import org.ralvoto.browser.ui.MostOftenAccessActivity;

public final class MostOftenAccessAdapter extends BaseAdapter {

	private Cursor cursor;
	/**
	 * Shared by all adapters; BookmarkCheckListener clears it on a manual check, so later content
	 * changes stop reloading the list.
	 */
	public static boolean autoRequery = false;
	/** Set when the popup has deleted the bookmarks behind the list's back. */
	public static boolean needsRefresh = false;
	private int rowCount;
	/**
	 * URL-plus-title keys of rows the user unchecked; getView shows these unchecked whatever
	 * column 4 holds.
	 */
	public Set checkedKeys = new HashSet();
	private MostOftenAccessActivity activity;
	private ContentResolver resolver;
	/**
	 * False after cursor invalidation; getCount then reports no rows and getView throws.
	 */
	boolean cursorValid;

	public MostOftenAccessAdapter(MostOftenAccessActivity parentActivity) {
		this.activity = parentActivity;
		this.resolver = parentActivity.getContentResolver();
		
		this.cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION,
				"bookmark = 1", null, "visits DESC");
		this.cursor.registerContentObserver(new CursorChangeObserver(this));
		this.cursor.registerDataSetObserver(new AdapterDataObserver(this));
		this.cursorValid = true;
		notifyEmptyState();
		notifyDataSetChanged();
		this.rowCount = cursor.getCount();
	}

	protected final void finalize() throws Throwable {
		super.finalize();
		if (this.cursor != null) {
			this.cursor.close();
		}
		this.checkedKeys.clear();
	}

	/**
	 * clear history
	 */
	public final void clearHistory() {
		// Clears checkedKeys and releases each row's icon, then sorts the rows by column 4. Rows
		// holding zero go into an OR'ed _id delete clause, and the others go into an update clause
		// that zeroes visits. Ids 3 and 7 give ( _id = 3 ) OR ( _id = 7 ).
		checkedKeys.clear();
		cursor.moveToFirst();
		StringBuilder deleteClause = null;
		StringBuilder updateClause = null;
		String url;
		int index;
		int id;
		while (cursor.isAfterLast() == false) {
			url = cursor.getString(1);
			WebIconDatabase.getInstance().releaseIconForPageUrl(url);

			// column 0 holds the row id, column 4 the bookmark flag
			index = 0;
			id = cursor.getInt(index);
			// delete
			index = 4;
			if (cursor.getInt(index) == 0) {
				if (null == deleteClause) {
					deleteClause = new StringBuilder();
					deleteClause.append("( ");
				} else {
					deleteClause.append(" OR ( ");
				}
				deleteClause.append("_id");
				deleteClause.append(" = ");
				deleteClause.append(id);
				deleteClause.append(" )");
			} else {
				// update
				if (null == updateClause) {
					updateClause = new StringBuilder();
					updateClause.append("( ");
				} else {
					updateClause.append(" OR ( ");
				}
				updateClause.append("_id");
				updateClause.append(" = ");
				updateClause.append(id);
				updateClause.append(" )");

			}

			cursor.moveToNext();
		}

		// A null clause means no row fell in that group, so that call is skipped.
		if (deleteClause != null) {
			resolver.delete(BookmarkTable.CONTENT_URI, deleteClause.toString(), null);
		}
		if (updateClause != null) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("visits", 0);
			resolver.update(BookmarkTable.CONTENT_URI, contentValues,
					updateClause.toString(), null);
		}
		Toast.makeText(this.activity,
				R.string.clear_history_finish,
						Toast.LENGTH_SHORT).show();
		refresh();

	}

	/**
	 * Passes a message to the activity to let it know whether the data set is
	 * empty or not.
	 */
	private void notifyEmptyState() {
		Message msg = this.activity.createMessage(1002);
		// arg1 is 1 when the cursor has rows and 0 when it is empty.
		msg.arg1 = (cursor.getCount() > 0) ? 1 : 0;
		this.activity.postMessage(msg);
	}

	public final void refresh() {
		this.cursor.requery();
		// Recache after requery, since getCount and the range checks read rowCount.
		this.rowCount = cursor.getCount();
		notifyEmptyState();
		notifyDataSetChanged();
	}

	public final int getCount() {
		return cursorValid ? this.rowCount : 0;
	}

	public final boolean areAllItemsEnabled() {
		return true;
	}

	public final boolean isEnabled(int position) {
		return true;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}
	
	
	

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (!cursorValid) {
			throw new IllegalStateException(
					"this should only be called when the cursor is valid");
		}
		if ((position < 0) || (position > rowCount)) {
			throw new AssertionError(
					"MostOftenAccessAdapter tried to get a view out of range");
		}
		View view = convertView;
		// Reuses convertView only if it is a HistorySwipeView, as the check box code below casts
		// to one.
		if ((view == null) || !(view instanceof HistorySwipeView)) {
			view = new HistorySwipeView(this.activity, ItemMode.MOST_OFTEN, this);
		}
		BookmarkItemView item = (BookmarkItemView) view;
		cursor.moveToPosition(position);

		// Columns read here: 1 is the URL, 5 the title, 6 the favicon blob and 4 the checked flag.
		int titleIndex;
		titleIndex = 5;
		item.setTitle(cursor.getString(titleIndex));
		int urlIndex;
		urlIndex = 1;
		String url = cursor.getString(urlIndex);

		item.setUrl(url);
		byte[] data;
		int faviconIndex;
		faviconIndex = 6;
		data = cursor.getBlob(faviconIndex);
		Bitmap bitmap;
		// A stored favicon wins; otherwise fall back to the IconCache entry, which may be null.
		if (data != null) {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			item.setIcon(bitmap);
		} else {
			item.setIcon(IconCache.getInstance().getIcon(url));

		}
		HistorySwipeView check;
		boolean value;
		if (this.checkedKeys.contains(item.getUrl() + item.getTitle())) {
			check = ((HistorySwipeView) view);
			value = false;
		} else {
			check = ((HistorySwipeView) view);
			if ((position < 0) || (position > rowCount)) {
				value = false;
			} else {
				cursor.moveToPosition(position);
				value = (1 == cursor.getInt(4));
			}
		}
		// setChecked mutes the listener, so filling a row adds or removes no bookmark.
		check.setChecked(value);
		return view;
	}

	/**
	 * Returns an empty string when position is below 0 or above rowCount, and otherwise column 1
	 * at that row.
	 */
	public final String getUrl(int position) {
		String url;
		if ((position < 0) || (position > rowCount)) {
			url = "";
		} else {
			cursor.moveToPosition(position);
			url = cursor.getString(1);
		}
		return url;
	}

}
