/*
 * Closes the most-visited screen through its closeActivity method when the back control is
 * clicked.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class MostOftenAccessBackListener implements View.OnClickListener {
	final MostOftenAccessActivity activity;

	MostOftenAccessBackListener(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		activity.closeActivity();
	}
}
