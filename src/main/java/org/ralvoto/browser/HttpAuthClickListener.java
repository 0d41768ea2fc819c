/*
 * On a button click, takes the same steps as cancelling the HTTP authentication dialog. The
 * handler is cancelled, the activity is told, and its stored auth dialog and view are reset.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.HttpAuthHandler;

final class HttpAuthClickListener implements View.OnClickListener
{
    final BrowserActivity activity;
    final HttpAuthHandler handler;
    
    HttpAuthClickListener(final BrowserActivity activity, final HttpAuthHandler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }
    
    public final void onClick(final View view) {
        this.handler.cancel();
        this.activity.onHttpAuthCancelled();
        this.activity.resetHttpAuthDialog();
        this.activity.resetHttpAuthView();
    }
}
