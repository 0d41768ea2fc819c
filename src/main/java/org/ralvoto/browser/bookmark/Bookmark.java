package org.ralvoto.browser.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A bookmark on the desktop: its row in bookmarks, and its place in the layout (the desktop,
 * 'root', or a folder) whose title is {@link #position}.
 */
public class Bookmark {

	public String title;
	public String url;
	public String phone;
	/** The title of the layout that holds the bookmark. */
	public String position;
	public Bitmap favicon;
	public Bitmap thumbnail;
	public Bitmap touchIcon;
	public int score;

	public Bookmark(Context context) {
	}

	public static byte[] toBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless; the quality value of 100 is ignored for it.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Writes the bookmark row and a type-1 layoutdetails row that puts it last in its layout; the
	 * layout is made when no layout has that title yet.
	 */
	public void save(SQLiteDatabase db) {
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		// Visits 0 and date 0 keep a new bookmark out of the history groups, which need visits >
		// 0.
		values.put("bookmark", 1);
		values.put("visits", 0);
		values.put("date", 0);
		values.put("created", now);
		values.put("phone", phone);
		values.put("score", score);
		values.put("favicon", toBytes(favicon));
		values.put("thumbnail", toBytes(thumbnail));
		values.put("touch_icon", toBytes(touchIcon));
		long bookmarkId = db.insert("bookmarks", null, values);

		// A bookmark with no position goes on the desktop layout, "root".
		String layoutTitle = position == null ? "root" : position;
		long layoutId;
		// When several layouts share the title, ordering by _id picks the oldest.
		Cursor layout = db.query("layout", new String[] { "_id" }, "title = ?",
				new String[] { layoutTitle }, null, null, "_id");
		try {
			if (layout.moveToFirst()) {
				layoutId = layout.getLong(0);
			} else {
				ContentValues layoutValues = new ContentValues();
				layoutValues.put("title", layoutTitle);
				layoutId = db.insert("layout", null, layoutValues);
			}
		} finally {
			layout.close();
		}

		// The slot is the number of entries already in the layout. With three entries at 0 to 2,
		// the new one gets 3, so positions stay contiguous only if they already were.
		Cursor count = db.rawQuery("SELECT COUNT(*) FROM layoutdetails WHERE layout_id = ?",
				new String[] { String.valueOf(layoutId) });
		int slot;
		try {
			count.moveToFirst();
			slot = count.getInt(0);
		} finally {
			count.close();
		}
		ContentValues details = new ContentValues();
		details.put("type", 1);
		details.put("main_id", bookmarkId);
		details.put("layout_id", layoutId);
		details.put("position", slot);
		db.insert("layoutdetails", null, details);
	}
}
