package org.ralvoto.browser.download;

/** Opens the list at the group of the download that the page was opened for. */
final class ShowPositionRunnable implements Runnable {

	final DownloadPage page;
	final int position;

	ShowPositionRunnable(DownloadPage page, int position) {
		this.page = page;
		this.position = position;
	}

	public void run() {
		// The group is expanded before it is selected, so it opens showing its downloads.
		page.mListView.expandGroup(position);
		page.mListView.setSelectedGroup(position);
	}
}
