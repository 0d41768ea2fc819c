/*
 * Toggles the owner console's shown state on each click: state 0 becomes 1, and any other state,
 * not only 1, becomes 0.
 */
package org.ralvoto.browser;

import android.view.View;

final class ConsoleToggleClickListener implements View.OnClickListener {
    ConsoleToggleClickListener(ErrorConsoleView theView) {
        owner = theView;
    }

    @Override
    public final void onClick(View view) {
        if (owner.shownState == 0) {
            owner.setShownState(1);
        } else {
            owner.setShownState(0);
        }
    }

    final ErrorConsoleView owner;
}
