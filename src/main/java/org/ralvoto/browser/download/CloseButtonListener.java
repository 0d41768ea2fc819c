/*
 * Hands a click on the close button straight to the page's finishPage; it has no other action.
 */
package org.ralvoto.browser.download;

import android.view.View;

/** The title bar's close button. */
final class CloseButtonListener implements View.OnClickListener {

	final DownloadPage page;

	CloseButtonListener(DownloadPage page) {
		this.page = page;
	}

	public void onClick(View view) {
		page.finishPage();
	}
}
