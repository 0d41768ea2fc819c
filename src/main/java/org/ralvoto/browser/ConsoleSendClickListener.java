/*
 * On click, runs the text typed in the owner's evalInput as script in its WebView by loading it as
 * a javascript: URL, then resets the input whether or not a WebView was present.
 */
package org.ralvoto.browser;

import android.view.View;

final class ConsoleSendClickListener implements View.OnClickListener {
    ConsoleSendClickListener(ErrorConsoleView theView) {
        owner = theView;
    }

    @Override
    public final void onClick(View view) {
        if (owner.webView != null) {
            owner.webView.loadUrl(
                "javascript:" + owner.evalInput.getText());
        }
        String script = "";
        owner.evalInput.setText(script);
    }

    final ErrorConsoleView owner;
}
