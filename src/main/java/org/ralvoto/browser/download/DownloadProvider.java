/*
 * Keeps downloads in a single SQLite table behind content URIs, with QueryParams turning a row URI
 * into an _id condition joined to the caller's selection. Each write that changes rows announces
 * itself with notifyChange, so cursors registered in query can reload. Insert overwrites the
 * caller's status, control, sizes and timestamp, so each new row starts with no bytes and an
 * unknown total. Delete removes the file of an unfinished row before the row itself.
 */
package org.ralvoto.browser.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import org.ralvoto.browser.bookmark.QueryParams;

/**
 * Serves the downloads store (DownloadConstants.CONTENT_URI, a row as CONTENT_URI/id) from its own
 * database. A new row starts pending and starts DownloadService, as does a row set to run again;
 * a finished row's file is opened through its row address.
 */
public class DownloadProvider extends ContentProvider {

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// The table is created only when the database file is first made.
		helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT,"
						+ " useragent TEXT, cookiedata TEXT, referer TEXT, mimetype TEXT, hint TEXT,"
						+ " title TEXT, description TEXT, notificationpackage TEXT, _data TEXT,"
						+ " status INTEGER, control INTEGER, visibility INTEGER, total_bytes INTEGER,"
						+ " current_bytes INTEGER, lastmod INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// A row URI such as downloads/5 becomes the downloads table with _id = 5, plus any
		// selection given.
		QueryParams params = new QueryParams(uri, selection, selectionArgs);
		Cursor cursor = helper.getReadableDatabase().query(params.table, projection, params.selection,
				params.selectionArgs, null, null, sortOrder);
		// Registers the cursor for changes under this URI, so the notifyChange calls in the writes
		// reach it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The caller's values are copied so the defaults below overwrite them in the copy only.
		ContentValues row = new ContentValues(values);
		row.put("status", DownloadConstants.STATUS_PENDING);
		row.put("control", 0);
		row.put("visibility", 1);
		row.put("current_bytes", 0);
		row.put("total_bytes", -1);
		row.put("lastmod", System.currentTimeMillis());
		// A caller-supplied package is kept; only a missing one gets the provider's own.
		if (!row.containsKey("notificationpackage")) {
			row.put("notificationpackage", getContext().getPackageName());
		}
		long id = helper.getWritableDatabase().insert("downloads", null, row);
		Context context = getContext();
		// Announces on the collection URI, so observers of the whole list see the new row.
		context.getContentResolver().notifyChange(DownloadConstants.CONTENT_URI, null);
		context.startService(new Intent(context, DownloadService.class));
		return ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		QueryParams params = new QueryParams(uri, selection, selectionArgs);
		int count = helper.getWritableDatabase().update(params.table, values, params.selection, params.selectionArgs);
		// When no row matched, nothing is announced and the service is not started.
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
			// A download told to run again goes back to the service.
			Integer control = values.getAsInteger("control");
			// Any control other than paused, such as 0, counts as run again; an update that leaves
			// control out never starts the service.
			if (control != null && control != DownloadConstants.CONTROL_PAUSED) {
				getContext().startService(new Intent(getContext(), DownloadService.class));
			}
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		QueryParams params = new QueryParams(uri, selection, selectionArgs);
		// A download that has not finished leaves no partial file behind.
		Cursor cursor = helper.getReadableDatabase().query(params.table, new String[] { "_data", "status" },
				params.selection, params.selectionArgs, null, null, null);
		while (cursor.moveToNext()) {
			// Rows whose status is neither success nor error lose their file; finished downloads
			// keep theirs.
			if (cursor.getString(0) != null && !DownloadConstants.isStatusCompleted(cursor.getInt(1))) {
				new File(cursor.getString(0)).delete();
			}
		}
		cursor.close();
		// The files are removed first because that query needs the rows this delete takes away.
		int count = helper.getWritableDatabase().delete(params.table, params.selection, params.selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** A download's file, for the application that opens it. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		Cursor cursor = query(uri, new String[] { "_data" }, null, null, null);
		try {
			// An unknown id and a row with no file yet both raise FileNotFoundException.
			if (!cursor.moveToFirst() || cursor.getString(0) == null) {
				throw new FileNotFoundException(uri.toString());
			}
			// The file opens read-only whatever mode the caller asks for.
			return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
		} finally {
			// The cursor is closed in every case, the throw above included.
			cursor.close();
		}
	}
}
