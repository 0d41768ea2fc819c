package org.ralvoto.browser.bookmark;

import android.view.animation.Animation;

/**
 * Ends an icon's fold once it has zoomed back: its folding and repealing bits go.
 */
public class FoldRepealListener implements Animation.AnimationListener {
	private final BubbleTextView view;

	public FoldRepealListener(BubbleTextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clears bits 0x10 and 0x40 together and keeps the view's other state bits.
		view.state &= ~0x50;
		view.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
