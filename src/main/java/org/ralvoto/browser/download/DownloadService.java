package org.ralvoto.browser.download;

import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the downloads store's waiting rows one after another on a thread of its own: a GET with
 * the row's user agent, cookies and referer; the file, named from the row's hint, goes under the
 * app's download folder; the row's file, type, sizes, status and lastmod follow the fetch. A row
 * set to pause (control 1) stops as paused and goes on from its bytes when it runs again; a row
 * deleted while running stops its fetch and its file goes. The service stops when no row waits.
 */
public class DownloadService extends Service {

	/**
	 * fetch reads these by index: 0 uri, 1 useragent, 2 cookiedata, 3 referer, 4 mimetype, 5 hint,
	 * 6 _data, 7 title.
	 */
	private static final String[] ROW = { "uri", "useragent", "cookiedata", "referer", "mimetype",
			"hint", "_data", "title" };

	private Thread worker;
	private boolean requested;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		synchronized (this) {
			requested = true;
			// Only one worker runs at a time. Later starts just set requested, and the running
			// loop makes another pass for them.
			if (worker == null) {
				worker = new Thread(new Runnable() {
					public void run() {
						fetchAll();
					}
				}, "DownloadService");
				worker.start();
			}
		}
		// The service is not restarted after being killed. Waiting rows stay in the store and are
		// run on the next start.
		return START_NOT_STICKY;
	}

	private void fetchAll() {
		while (true) {
			// The check and the clearing of worker share the lock with onStartCommand. A start is
			// therefore either seen by this loop or starts a new worker.
			synchronized (this) {
				if (!requested) {
					worker = null;
					stopSelf();
					return;
				}
				// Cleared before the pass, so a start that comes during the pass causes one more
				// pass.
				requested = false;
			}
			// The oldest waiting row is asked for again after each fetch, so rows added or resumed
			// meanwhile are picked up.
			for (long id = nextRow(); id >= 0; id = nextRow()) {
				fetch(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, id));
			}
		}
	}

	/** The oldest row that waits to run, or -1. */
	private long nextRow() {
		Cursor cursor = getContentResolver().query(DownloadConstants.CONTENT_URI, new String[] { "_id" },
				"status < ? AND (control IS NULL OR control != ?)",
				new String[] { String.valueOf(DownloadConstants.STATUS_SUCCESS),
						String.valueOf(DownloadConstants.CONTROL_PAUSED) }, "_id");
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Every write stamps lastmod. False means no row matched, and callers take that as deleted.
	 */
	private boolean update(Uri row, ContentValues values) {
		values.put("lastmod", System.currentTimeMillis());
		return getContentResolver().update(row, values, null, null) > 0;
	}

	private void finish(Uri row, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		update(row, values);
	}

	/** True while the row is there and not paused. */
	private boolean mayGoOn(Uri row) {
		Cursor cursor = getContentResolver().query(row, new String[] { "control" }, null, null, null);
		try {
			return cursor.moveToFirst() && cursor.getInt(0) != DownloadConstants.CONTROL_PAUSED;
		} finally {
			cursor.close();
		}
	}

	/** A file of that name in the download folder that no other download has yet. */
	private File newFile(String name) {
		File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		// When external storage is unavailable, the app's internal files folder is used.
		if (folder == null) {
			folder = new File(getFilesDir(), "download");
		}
		folder.mkdirs();
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps a leading-dot name whole. For example, "a.pdf" taken gives "a-1.pdf", then
		// "a-2.pdf".
		String base = dot > 0 ? name.substring(0, dot) : name;
		String extension = dot > 0 ? name.substring(dot) : "";
		File file = new File(folder, name);
		for (int i = 1; file.exists(); i++) {
			file = new File(folder, base + "-" + i + extension);
		}
		return file;
	}

	private void fetch(Uri row) {
		Cursor cursor = getContentResolver().query(row, ROW, null, null, null);
		String[] fields = new String[ROW.length];
		try {
			if (!cursor.moveToFirst()) {
				return;
			}
			for (int i = 0; i < ROW.length; i++) {
				fields[i] = cursor.getString(i);
			}
		} finally {
			cursor.close();
		}
		String address = fields[0];
		String type = fields[4];
		// A row that already has a file is a resumed download and keeps that file. The bytes
		// already on disk become the Range start.
		File file = fields[6] != null ? new File(fields[6])
				: newFile(fields[5] != null ? fields[5] : URLUtil.guessFileName(address, null, type));
		long have = file.exists() ? file.length() : 0;
		ContentValues values = new ContentValues();
		values.put("status", DownloadConstants.STATUS_RUNNING);
		if (fields[7] == null) {
			values.put("title", file.getName());
		}
		// The row was deleted before the fetch began, so nothing is requested.
		if (!update(row, values)) {
			return;
		}

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			if (fields[1] != null) {
				connection.setRequestProperty("User-Agent", fields[1]);
			}
			if (fields[2] != null && fields[2].length() > 0) {
				connection.setRequestProperty("Cookie", fields[2]);
			}
			if (fields[3] != null && fields[3].length() > 0) {
				connection.setRequestProperty("Referer", fields[3]);
			}
			if (have > 0) {
				connection.setRequestProperty("Range", "bytes=" + have + "-");
			}
			int code = connection.getResponseCode();
			// A 206 means the server honoured the Range. A 200 sends the whole body, so have goes
			// to 0 and copy overwrites the file instead of appending.
			if (code != HttpURLConnection.HTTP_PARTIAL) {
				if (code != HttpURLConnection.HTTP_OK) {
					// A code that DownloadConstants counts as an error is kept as the status;
					// anything else becomes a data error.
					finish(row, DownloadConstants.isStatusError(code) ? code : DownloadConstants.STATUS_HTTP_DATA_ERROR);
					return;
				}
				have = 0;
			}
			long length = connection.getContentLengthLong();
			values = new ContentValues();
			// A failed request leaves no file behind, so the row keeps none.
			values.put("_data", file.getAbsolutePath());
			// Total is bytes on disk plus the remaining length. For example, 1000 held and a
			// Content-Length of 500 gives 1500.
			values.put("total_bytes", length < 0 ? -1 : have + length);
			values.put("current_bytes", have);
			if (type == null && connection.getContentType() != null) {
				// Only the media type is kept, e.g. "text/html; charset=utf-8" becomes
				// "text/html". It is set only when the row had none.
				values.put("mimetype", connection.getContentType().split(";")[0].trim());
			}
			update(row, values);
			copy(row, connection.getInputStream(), file, have);
		} catch (IOException e) {
			finish(row, DownloadConstants.STATUS_HTTP_DATA_ERROR);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Writes the body after the bytes the file has, telling the row as it goes. */
	private void copy(Uri row, InputStream in, File file, long have) throws IOException {
		OutputStream out;
		try {
			// The file is appended to only when resuming.
			out = new FileOutputStream(file, have > 0);
		} catch (IOException e) {
			finish(row, DownloadConstants.STATUS_FILE_ERROR);
			return;
		}
		try {
			byte[] buffer = new byte[8192];
			long told = System.currentTimeMillis();
			for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
				try {
					out.write(buffer, 0, n);
				} catch (IOException e) {
					finish(row, DownloadConstants.STATUS_FILE_ERROR);
					return;
				}
				have += n;
				// Progress is written at most every 100 ms. Deletion and pause are only checked
				// then.
				if (System.currentTimeMillis() - told >= 100) {
					told = System.currentTimeMillis();
					ContentValues values = new ContentValues();
					values.put("current_bytes", have);
					if (!update(row, values)) {
						// Deleted while running: the fetch stops and its file goes.
						out.close();
						file.delete();
						return;
					}
					if (!mayGoOn(row)) {
						// The partial file and _data stay, so the next run resumes with a Range
						// request.
						finish(row, DownloadConstants.STATUS_PAUSED);
						return;
					}
				}
			}
		} finally {
			out.close();
		}
		ContentValues values = new ContentValues();
		values.put("current_bytes", have);
		// The total becomes the bytes actually written, replacing any Content-Length estimate.
		values.put("total_bytes", have);
		values.put("status", DownloadConstants.STATUS_SUCCESS);
		// When the row was deleted as the fetch ended, the file goes too.
		if (!update(row, values)) {
			file.delete();
		}
	}
}
