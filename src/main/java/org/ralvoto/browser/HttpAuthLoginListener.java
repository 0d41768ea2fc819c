/*
 * Submits the HTTP authentication dialog. It reads the two entered strings from dialogView, stores
 * them for the host and realm through the activity, and lets the handler proceed with them.
 * Finally it clears the activity's stored auth dialog and view.
 */
package org.ralvoto.browser;

import android.view.View;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

final class HttpAuthLoginListener implements View.OnClickListener
{
    final BrowserActivity activity;
    final View dialogView;
    final String host;
    final String realm;
    final HttpAuthHandler handler;
    
    HttpAuthLoginListener(final BrowserActivity activity, final View dialogView, final String host, final String realm, final HttpAuthHandler handler) {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
        this.host = host;
        this.realm = realm;
        this.handler = handler;
    }
    
    public final void onClick(final View view) {
        // Text is read from dialogView rather than from the clicked view, which is why the
        // dialog's root view is kept. The first field is used as the user name and the second as
        // the password.
        final String username = ((EditText)this.dialogView.findViewById(2131361938)).getText().toString();
        final String password = ((EditText)this.dialogView.findViewById(2131361940)).getText().toString();
        // Credentials are stored before the handler proceeds, so they are saved whatever the
        // server later answers.
        this.activity.setHttpAuthUsernamePassword(this.host, this.realm, username, password);
        this.handler.proceed(username, password);
        this.activity.resetHttpAuthDialog();
        this.activity.resetHttpAuthView();
    }
}
