/*
 * Right-button click for the add-to-home-screen title bar: disables the button when the title
 * field is empty and always reports the click handled.
 */
package org.ralvoto.browser;

import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.browser.ui.IconClickListener;

final class AddHomeScreenRightButtonListener implements IconClickListener {
    final AddHomeScreen screen;

    AddHomeScreenRightButtonListener(AddHomeScreen addHomeScreen) {
        this.screen = addHomeScreen;
    }

    public final boolean onIconClick(ButtonIcon icon) {
        if (this.screen.titleInput.getText().toString().length() <= 0) {
            this.screen.titleBar.setRightButtonEnabled(false);
        }
        return true;
    }
}
