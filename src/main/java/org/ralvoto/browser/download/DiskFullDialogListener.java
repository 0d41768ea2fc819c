package org.ralvoto.browser.download;

import android.content.ContentUris;
import android.view.View;

/** The disk-full dialog's delete button: the download that found no room goes. */
final class DiskFullDialogListener implements View.OnClickListener {

	final DownloadPage page;
	final long id;

	DiskFullDialogListener(DownloadPage page, long id) {
		this.page = page;
		this.id = id;
	}

	public void onClick(View view) {
		// This removes only this download's row from the provider, and does not ask first.
		page.getContentResolver().delete(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, id), null, null);
	}
}
