/*
 * Keeps the add-bookmark title bar's right button enabled exactly when the title field has text,
 * checking after each change.
 */
package org.ralvoto.browser;

import android.text.Editable;
import android.text.TextWatcher;

final class AddBookmarkTextWatcher implements TextWatcher {
    final AddBookmarkActivity activity;

    AddBookmarkTextWatcher(AddBookmarkActivity addBookmarkActivity) {
        this.activity = addBookmarkActivity;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than the change arguments, and checks the button's current
        // state first so it is only toggled when it differs.
        if (this.activity.titleInput.getText().toString().length() <= 0) {
            if (this.activity.titleBar.isRightButtonEnabled()) {
                this.activity.titleBar.setRightButtonEnabled(false);
            }
        } else if (!this.activity.titleBar.isRightButtonEnabled()) {
            this.activity.titleBar.setRightButtonEnabled(true);
        }
    }
}
