/*
 * Back without repeat hides the keyboard and closes the add-to-home-screen screen with its exit
 * animation, a long press of key code 82 is consumed, and other keys are left unhandled. Unlike
 * AddBookmarkKeyListener, there is no active-state check.
 */
package org.ralvoto.browser;

import android.view.KeyEvent;

import org.ralvoto.browser.ui.KeyEventListener;

final class AddHomeScreenKeyListener implements KeyEventListener {
    final AddHomeScreen screen;

    AddHomeScreenKeyListener(AddHomeScreen addHomeScreen) {
        this.screen = addHomeScreen;
    }

    public final boolean onKeyEvent(KeyEvent event) {
        boolean handled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.screen.setSoftInputVisible(false);
            this.screen.finish();
            this.screen.overridePendingTransition(0, R.anim.main_activity_anim_out);
        } else if (event.getKeyCode() != 82 || !event.isLongPress()) {
            handled = false;
        }
        return handled;
    }
}
