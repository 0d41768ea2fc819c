/*
 * Runs the UI-side reactions to messages posted to the cover flow view's handler. It refreshes the
 * title, subtitle and level markers when the current item changes, and enables or greys out the
 * slide-out button depending on an item count.
 */
package org.ralvoto.coverflowgl;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import org.ralvoto.browser.BrowserLimits;

final class CoverFlowHandler extends Handler {
	
	final CoverFlowView view;
	
    CoverFlowHandler(CoverFlowView parent) {
    	view = parent;
    }
    
    @Override
    public final void handleMessage(final Message m) {
        switch (m.what) {
        case CoverFlowView.ITEM_CHANGED_MSG:
            if (m.obj instanceof CoverItem) {
                final CoverItem item = (CoverItem)m.obj;
                view.titleView.setText(item.getLabel());
                view.subtitleView.setText(item.getTitle());
            }
            // Runs even when obj is not a CoverItem, so the level markers still update.
            final int size = view.glSurface.getItemRealCount();
            final int hilight = view.glSurface.getHilight();
            view.screenLevel.setLevel(hilight, size);
            break;
        case CoverFlowView.STATUS_UPDATE:
            // Parses the string form of obj, so an Integer such as 12 yields 12.
            final int n = Integer.parseInt(m.obj.toString());
            if (n < BrowserLimits.maxItems) {
            	view.slideOutButton.setEnabled(true);
            	view.slideOutButton.setTextColor(Color.WHITE);
            } else {
            	view.slideOutButton.setEnabled(false);
            	view.slideOutButton.setTextColor(Color.LTGRAY);
            }
            break;
        // Greys out the button without checking any count.
        case CoverFlowView.TEMP_DISABLE_ADDBTN:
        	view.slideOutButton.setEnabled(false);
        	view.slideOutButton.setTextColor(Color.LTGRAY);
        	break;
        }
        super.handleMessage(m);
    }
}
