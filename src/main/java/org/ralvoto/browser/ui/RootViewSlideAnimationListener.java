/*
 * Same flag handling as the page animation listener, except that at the end it clears animations
 * from both the page content layout and the start page before calling toLastPage.
 */
package org.ralvoto.browser.ui;

import android.view.animation.Animation;

final class RootViewSlideAnimationListener implements Animation.AnimationListener {
	final RootView rootView;
	RootViewSlideAnimationListener(RootView rootView) {
		this.rootView = rootView;
	}

	public final void onAnimationEnd(Animation animation) {
		rootView.pageContentLayout.clearAnimation();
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
