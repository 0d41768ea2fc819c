package org.ralvoto.browser.ui;

import android.view.View;

final class RootViewToolbarListener implements View.OnClickListener {
	final RootView rootView;

	RootViewToolbarListener(RootView paramRootView) {
		rootView = paramRootView;
	}

	/**
	 * Leaves full screen, which shows the toolbar again.
	 */
	public final void onClick(View paramView) {
		rootView.browserActivity.setFullScreen(false);
	}
}
