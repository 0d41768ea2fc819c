package org.ralvoto.coverflowgl;

import android.view.View;

/**
 * Listens to the click of the "Previous Page" button to move to the previous page.
 */
final class PrevPageClickListener implements View.OnClickListener {
	
	final CoverFlowView view;
	
	/**
	 * Constructor.
	 * 
	 * @param parent The parent view that owns the button click.
	 */
	PrevPageClickListener(CoverFlowView parent) {
		view = parent;
	}
	
	@Override
    public final void onClick(final View v) {
        // This bypasses CoverFlowView.toPrevPage and calls the surface directly.
        view.glSurface.toPrevPage();
    }
}
