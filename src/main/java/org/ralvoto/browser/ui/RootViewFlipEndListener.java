/*
 * Finishes a flip on the root view. It returns to the start page if the target tab is on it, flips
 * the page flipper back and clears the flipping state. After a new-page or remove-page gesture it
 * also zooms the cover flow view. setTargetTab must be called first, since onAnimationEnd reads
 * the tab without a null check.
 */
package org.ralvoto.browser.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserTab;

final class RootViewFlipEndListener implements Animation.AnimationListener {
	final RootView rootView;
	BrowserTab callback;
	
	RootViewFlipEndListener(RootView rootView) {
		this.rootView = rootView;
	}

	public final void setTargetTab(BrowserTab tab) {
		callback = tab;
	}

	public final void onAnimationEnd(Animation animation) {
		if (callback.isThisTabOnStartPage()) {
			rootView.toStartPage(false);
		}
		rootView.pageFlipper.setInAnimation(rootView.flipOutAnim);
		rootView.pageFlipper.setOutAnimation(rootView.flipOutAnim);
		rootView.pageFlipper.showPrevious();
		rootView.setFlippingState(false);
		if ((rootView.gestureType == GestureType.GESTURE_NEWPAGE)
				|| (rootView.gestureType == GestureType.GESTURE_REMOVEPAGE)) {
			// Scales from 1x to 2x about the view's centre over 200 ms and does not keep the
			// enlarged state; only this branch resets the gesture to none.
			ScaleAnimation zoomAnimation = new ScaleAnimation(1.0F, 2.0F,
					1.0F, 2.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			zoomAnimation.setDuration(200L);
			zoomAnimation.setFillAfter(false);
			BrowserActivity.getInstance()
					.getRootLayout().getCoverFlowView().setAnimation(zoomAnimation);
			zoomAnimation.startNow();
			rootView.gestureType = GestureType.GESTURE_NONE;
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
