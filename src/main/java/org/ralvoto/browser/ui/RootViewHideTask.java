package org.ralvoto.browser.ui;

final class RootViewHideTask implements Runnable {
	final RootViewWebAnimationListener listener;

	RootViewHideTask(RootViewWebAnimationListener paramRootViewWebAnimationListener) {
		listener = paramRootViewWebAnimationListener;
	}

	public final void run() {
		// 8 is View.GONE.
		listener.rootView.coverFlowView.setVisibility(8);
		listener.rootView.coverFlowContainer.setVisibility(8);
	}
}
