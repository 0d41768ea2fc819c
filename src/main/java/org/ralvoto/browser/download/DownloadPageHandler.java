package org.ralvoto.browser.download;

import android.os.Handler;
import android.os.Message;

/** CLEAR asks to cancel the unfinished downloads, FINISH_DOWNLOAD to delete the finished ones. */
final class DownloadPageHandler extends Handler {

	final DownloadPage page;

	DownloadPageHandler(DownloadPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		// Either message only opens a confirmation dialog. Nothing is cancelled or deleted until
		// its OK.
		if (msg.what == DownloadPage.CLEAR) {
			DownloadPage.showClearUnfinishedDialog(page);
		} else if (msg.what == DownloadPage.FINISH_DOWNLOAD) {
			DownloadPage.showDeleteCompletedDialog(page);
		}
	}
}
