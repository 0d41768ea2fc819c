/*
 * Enables the add-to-home-screen right button only when the title has text and the icon is ready,
 * and disables it when the title becomes empty.
 */
package org.ralvoto.browser;

import android.text.Editable;
import android.text.TextWatcher;

final class AddHomeScreenTextWatcher implements TextWatcher {
    final AddHomeScreen screen;

    AddHomeScreenTextWatcher(AddHomeScreen addHomeScreen) {
        this.screen = addHomeScreen;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.screen.titleInput.getText().toString().length() <= 0) {
            if (this.screen.titleBar.isRightButtonEnabled()) {
                this.screen.titleBar.setRightButtonEnabled(false);
            }
        } else if (!this.screen.titleBar.isRightButtonEnabled() && this.screen.iconReady) {
            this.screen.titleBar.setRightButtonEnabled(true);
        }
    }
}
