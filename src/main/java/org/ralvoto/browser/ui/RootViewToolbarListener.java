package org.ralvoto.browser.ui;

import android.view.View;

final class RootViewToolbarListener implements View.OnClickListener {
	final RootView rootView;

	RootViewToolbarListener(RootView rootView) {
		this.rootView = rootView;
	}

	/**
	 * Leaves full screen, which shows the toolbar again.
	 */
	public final void onClick(View view) {
		rootView.browserActivity.setFullScreen(false);
	}
}
