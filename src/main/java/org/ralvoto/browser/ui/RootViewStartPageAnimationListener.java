package org.ralvoto.browser.ui;

import android.view.animation.Animation;

/**
 * Ends the slide of the start page over the web page: both stop animating and the toolbar takes
 * its start-page state.
 */
final class RootViewStartPageAnimationListener implements Animation.AnimationListener {
	final RootView rootView;

	RootViewStartPageAnimationListener(RootView rootView) {
		this.rootView = rootView;
	}

	/**
	 * The toolbar changes only here, so it keeps its old state during the slide.
	 */
	public final void onAnimationEnd(Animation animation) {
		rootView.startPageView.clearAnimation();
		rootView.pageContentLayout.clearAnimation();
		rootView.webToolBar.updateForStartPage();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
