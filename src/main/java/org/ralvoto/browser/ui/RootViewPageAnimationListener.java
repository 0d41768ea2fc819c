package org.ralvoto.browser.ui;

import android.view.animation.Animation;

final class RootViewPageAnimationListener implements Animation.AnimationListener {
	final RootView rootView;

	RootViewPageAnimationListener(RootView mRootView) {
		rootView = mRootView;
	}

	/**
	 * searchVisible is set when the animation starts; it is cleared here so toLastPage runs only
	 * once per animation.
	 */
	public final void onAnimationEnd(Animation paramAnimation) {
		rootView.startPageView.clearAnimation();
		if (rootView.searchVisible) {
			rootView.searchVisible = false;
			rootView.toLastPage();
		}
	}

	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	public final void onAnimationStart(Animation paramAnimation) {
		rootView.searchVisible = true;
	}
}
