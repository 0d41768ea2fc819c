package org.ralvoto.browser.download;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/** Follows the download whose menu is open, so that its row (page.mContextView) shows it as it is. */
final class DownloadItemObserver extends ContentObserver {

	final DownloadPage page;
	final Uri uri;

	DownloadItemObserver(DownloadPage page, Uri uri) {
		super(new Handler());
		this.page = page;
		this.uri = uri;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Any change requeries the whole list, and the row under the open menu is redrawn with the
		// rest.
		page.mDownloadAdapter.refresh();
	}
}
