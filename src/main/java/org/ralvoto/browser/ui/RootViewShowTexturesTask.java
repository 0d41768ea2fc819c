/*
 * Asks the root view's cover flow to show its textures; posted 20 ms after the cover flow is set
 * up.
 */
package org.ralvoto.browser.ui;

final class RootViewShowTexturesTask implements Runnable {
	final RootViewWebAnimationListener listener;

	RootViewShowTexturesTask(
			RootViewWebAnimationListener rootViewWebAnimationListener) {
		listener = rootViewWebAnimationListener;
	}

	public final void run() {
		listener.rootView.coverFlowView.showTextures();
	}
}
