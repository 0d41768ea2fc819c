/*
 * Sets rootView.searchVisible when a start-page animation starts. At the end it clears the
 * animation and, if the flag is still set, resets it and calls toLastPage.
 */
package org.ralvoto.browser.ui;

import android.view.animation.Animation;

final class RootViewPageAnimationListener implements Animation.AnimationListener {
	final RootView rootView;

	RootViewPageAnimationListener(RootView rootView) {
		this.rootView = rootView;
	}

	public final void onAnimationEnd(Animation animation) {
		rootView.startPageView.clearAnimation();
		if (rootView.searchVisible) {
			rootView.searchVisible = false;
			rootView.toLastPage();
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		rootView.searchVisible = true;
	}
}
