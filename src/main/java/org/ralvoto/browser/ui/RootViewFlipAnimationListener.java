/*
 * Ends a page-flip animation on the root view. When a tab was given and removal was enabled, it
 * completes the tab switch once. It then installs the saved in and out animations and shows the
 * flipper's previous child. setAnimations must run before the animation ends, or the flipper is
 * given null animations.
 */
package org.ralvoto.browser.ui;

import android.view.animation.Animation;

import org.ralvoto.browser.BrowserTab;

final class RootViewFlipAnimationListener implements Animation.AnimationListener {
	final RootView rootView;
	BrowserTab callback;
	/**
	 * Set by enableTabRemoval and reset on use, so the tab switch runs at most once per enable
	 * even though callback is kept.
	 */
	boolean pending;
	private Animation inAnimation;
	private Animation outAnimation;

	RootViewFlipAnimationListener(RootView rootView) {
		this.rootView = rootView;
		pending = false;
	}

	public final void setTabToRemove(BrowserTab tab) {
		callback = tab;
	}

	public final void enableTabRemoval() {
		pending = true;
	}

	public final void onAnimationEnd(Animation animation) {
		if ((callback != null) && (pending)) {
			pending = false;
			rootView.browserActivity.completeTabSwitch(callback);
		}
		rootView.pageFlipper.setInAnimation(inAnimation);
		rootView.pageFlipper.setOutAnimation(outAnimation);
		rootView.pageFlipper.showPrevious();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void setAnimations(Animation inAnimation,
			Animation outAnimation) {
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
	}
}
