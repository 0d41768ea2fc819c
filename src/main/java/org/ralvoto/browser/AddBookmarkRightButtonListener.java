/*
 * On a click of the title bar's right button, disables that button if the title field is empty;
 * the click is always reported handled.
 */
package org.ralvoto.browser;

import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.browser.ui.IconClickListener;

final class AddBookmarkRightButtonListener implements IconClickListener {
    final AddBookmarkActivity activity;

    AddBookmarkRightButtonListener(AddBookmarkActivity addBookmarkActivity) {
        this.activity = addBookmarkActivity;
    }

    public final boolean onIconClick(ButtonIcon icon) {
        if (this.activity.titleInput.getText().toString().length() <= 0) {
            this.activity.titleBar.setRightButtonEnabled(false);
        }
        return true;
    }
}
