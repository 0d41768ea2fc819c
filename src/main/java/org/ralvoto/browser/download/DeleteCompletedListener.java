/*
 * On a click, the page deletes its finished downloads and then refreshes the clear button to match
 * what remains.
 */
package org.ralvoto.browser.download;

import android.view.View;

/** The confirmation's OK: the finished downloads go. */
final class DeleteCompletedListener implements View.OnClickListener {

	final DownloadPage page;

	DeleteCompletedListener(DownloadPage page) {
		this.page = page;
	}

	public void onClick(View view) {
		page.deleteCompletedDownloads();
		page.refreshClearButton();
	}
}
