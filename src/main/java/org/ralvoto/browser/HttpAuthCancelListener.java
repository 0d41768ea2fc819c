/*
 * When the HTTP authentication dialog is cancelled, refuses the request through the handler and
 * informs the activity. It then clears the activity's stored auth dialog and view.
 */
package org.ralvoto.browser;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthCancelListener implements DialogInterface.OnCancelListener
{
    final BrowserActivity activity;
    final HttpAuthHandler handler;
    
    HttpAuthCancelListener(final BrowserActivity activity, final HttpAuthHandler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // The handler is answered before the activity's dialog state is dropped.
        this.handler.cancel();
        this.activity.onHttpAuthCancelled();
        this.activity.resetHttpAuthDialog();
        this.activity.resetHttpAuthView();
    }
}
