package org.ralvoto.browser.ui;

import android.view.animation.Animation;

final class RootViewSlideAnimationListener implements Animation.AnimationListener {
	final RootView rootView;
	RootViewSlideAnimationListener(RootView mRootView) {
		rootView = mRootView;
	}

	/**
	 * Same as the page listener, but it also clears the animation on the content layout.
	 */
	public final void onAnimationEnd(Animation paramAnimation) {
		rootView.pageContentLayout.clearAnimation();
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
