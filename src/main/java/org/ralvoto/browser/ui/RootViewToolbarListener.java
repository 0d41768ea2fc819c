package org.ralvoto.browser.ui;

import android.view.View;

final class RootViewToolbarListener implements View.OnClickListener {
	final RootView rootView;

	RootViewToolbarListener(RootView paramRootView) {
		rootView = paramRootView;
	}

	/**
	 * Shows the toolbar on any click.
	 */
	public final void onClick(View paramView) {
		rootView.showToolbar();
	}
}
