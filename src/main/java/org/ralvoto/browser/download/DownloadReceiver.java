package org.ralvoto.browser.download;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.io.File;

/**
 * What the download list asks of a finished download, by its row address: OPEN opens its file
 * with its type in the application that shows it, android.intent.action.DELETE removes the file
 * and the row.
 */
public class DownloadReceiver extends BroadcastReceiver {

	static final String OPEN = "org.ralvoto.browser.DOWNLOAD_NOTIFICATION_CLICKED";

	@Override
	public void onReceive(Context context, Intent intent) {
		Cursor cursor = context.getContentResolver().query(intent.getData(),
				new String[] { "_data", "mimetype" }, null, null, null);
		// With no cursor or no row at the address, there is nothing to do.
		if (cursor == null) {
			return;
		}
		try {
			if (!cursor.moveToFirst()) {
				return;
			}
			if (OPEN.equals(intent.getAction())) {
				Intent view = new Intent(Intent.ACTION_VIEW);
				view.setDataAndType(intent.getData(), cursor.getString(1));
				// A receiver's context has no task, so the viewer needs a new one. The read grant
				// lets it open the row address through the provider's openFile.
				view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					context.startActivity(view);
				} catch (ActivityNotFoundException e) {
					Log.i("DownloadReceiver", "no application opens " + cursor.getString(1));
				}
			} else if (Intent.ACTION_DELETE.equals(intent.getAction())) {
				if (cursor.getString(0) != null) {
					// The file goes here whatever the status, because the provider's delete keeps
					// the files of finished downloads.
					new File(cursor.getString(0)).delete();
				}
				context.getContentResolver().delete(intent.getData(), null, null);
			}
		} finally {
			cursor.close();
		}
	}
}
