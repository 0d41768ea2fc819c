/*
 * Handles keys for the add-bookmark screen. Back hides the keyboard and closes the screen with its
 * exit animation, and a long press of key code 82 is swallowed.
 */
package org.ralvoto.browser;

import android.view.KeyEvent;

import org.ralvoto.browser.ui.KeyEventListener;

final class AddBookmarkKeyListener implements KeyEventListener {
    final AddBookmarkActivity activity;

    AddBookmarkKeyListener(AddBookmarkActivity addBookmarkActivity) {
        this.activity = addBookmarkActivity;
    }

    public final boolean onKeyEvent(KeyEvent event) {
        boolean handled = true;
        // While the activity is not active, every event is reported handled and nothing is done.
        if (this.activity.active) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.activity.setSoftInputVisible(false);
                this.activity.finish();
                this.activity.overridePendingTransition(0, R.anim.main_activity_anim_out);
            } else if (event.getKeyCode() != 82 || !event.isLongPress()) {
                handled = false;
            }
        }
        return handled;
    }
}
