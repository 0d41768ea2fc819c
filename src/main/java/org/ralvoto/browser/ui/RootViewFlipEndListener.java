package org.ralvoto.browser.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserTab;

final class RootViewFlipEndListener implements Animation.AnimationListener {
	final RootView rootView;
	BrowserTab callback;
	
	RootViewFlipEndListener(RootView paramRootView) {
		rootView = paramRootView;
	}

	public final void setTargetTab(BrowserTab paramBrowserTab) {
		callback = paramBrowserTab;
	}

	/**
	 * callback must be set before the animation ends, or this throws.
	 */
	public final void onAnimationEnd(Animation animation) {
		if (callback.isThisTabOnStartPage()) {
			rootView.toStartPage(false);
		}
		rootView.pageFlipper.setInAnimation(rootView.flipOutAnim);
		rootView.pageFlipper.setOutAnimation(rootView.flipOutAnim);
		rootView.pageFlipper.showPrevious();
		rootView.setFlippingState(false);
		// A new-page or remove-page gesture adds a 200 ms zoom of the cover flow to double size
		// around its centre, then resets the gesture type.
		if ((rootView.gestureType == GestureType.GESTURE_NEWPAGE)
				|| (rootView.gestureType == GestureType.GESTURE_REMOVEPAGE)) {
			ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 2.0F,
					1.0F, 2.0F, 1, 0.5F, 1, 0.5F);
			localScaleAnimation.setDuration(200L);
			localScaleAnimation.setFillAfter(false);
			BrowserActivity.getInstance()
					.getRootLayout().getCoverFlowView().setAnimation(localScaleAnimation);
			localScaleAnimation.startNow();
			rootView.gestureType = GestureType.GESTURE_NONE;
		}
	}

	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	public final void onAnimationStart(Animation paramAnimation) {
	}
}
