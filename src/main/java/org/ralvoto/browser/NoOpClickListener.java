/*
 * Click listener whose onClick does nothing; the stored activity is never read.
 */
package org.ralvoto.browser;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
    final BrowserActivity activity;
    
    NoOpClickListener(final BrowserActivity activity) {
        super();
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
    }
}
