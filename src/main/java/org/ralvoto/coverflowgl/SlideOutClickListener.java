package org.ralvoto.coverflowgl;

import android.graphics.Color;
import android.view.View;

/**
 * Listens to the click of {@link CoverFlowView#slideOutButton} to disable the button
 * and slide out all items.
 */
final class SlideOutClickListener implements View.OnClickListener {

	final CoverFlowView view;
	
	/**
	 * Constructor.
	 * 
	 * @param parent The parent view that owns the button click.
	 */
	SlideOutClickListener(CoverFlowView parent) {
		view = parent;
	}
	
	@Override
    public final void onClick(final View v) {
		// disable the button instantly
		view.slideOutButton.setTextColor(Color.LTGRAY);
		// The button is disabled before the slide starts, so repeated taps cannot trigger it
		// again.
		view.slideOutButton.setEnabled(false);
		
        view.glSurface.toSlideOutAll();
    }
}
