package org.ralvoto.browser.download;

import android.database.ContentObserver;
import android.os.Handler;

/** Shows the store anew when it changes: the list and the clear button. */
final class DownloadListObserver extends ContentObserver {

	final DownloadPage page;

	DownloadListObserver(DownloadPage page) {
		super(new Handler());
		this.page = page;
	}

	@Override
	public void onChange(boolean selfChange) {
		// The adapter may not exist yet; the button is refreshed either way.
		if (page.mDownloadAdapter != null) {
			page.mDownloadAdapter.refresh();
		}
		page.refreshClearButton();
	}
}
