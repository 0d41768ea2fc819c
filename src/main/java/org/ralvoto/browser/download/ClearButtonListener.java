package org.ralvoto.browser.download;

import android.view.View;

/** The bottom bar's clear button: asks before the finished downloads go. */
final class ClearButtonListener implements View.OnClickListener {

	final DownloadPage page;

	ClearButtonListener(DownloadPage page) {
		this.page = page;
	}

	public void onClick(View view) {
		// This only opens the dialog; nothing is deleted until its OK.
		DownloadPage.showDeleteCompletedDialog(page);
	}
}
