/*
 * Hides the cover flow view and its container with GONE so they take no layout space; posted 20 ms
 * after the animation back to the web page or start page ends.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class RootViewHideTask implements Runnable {
	final RootViewWebAnimationListener listener;

	RootViewHideTask(RootViewWebAnimationListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.rootView.coverFlowView.setVisibility(View.GONE);
		listener.rootView.coverFlowContainer.setVisibility(View.GONE);
	}
}
