package org.ralvoto.browser.download;

import android.view.View;

/** The confirmation's OK: the unfinished downloads are cancelled. */
final class ClearUnfinishedListener implements View.OnClickListener {

	final DownloadPage page;

	ClearUnfinishedListener(DownloadPage page) {
		this.page = page;
	}

	public void onClick(View view) {
		// This runs on the dialog's OK, so nothing asks again here.
		page.deleteUnfinishedDownloads();
	}
}
