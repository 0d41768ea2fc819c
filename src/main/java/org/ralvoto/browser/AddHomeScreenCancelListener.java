/*
 * Cancel click for the add-to-home-screen screen: hides the keyboard, then finishes with no enter
 * animation and the main exit animation.
 */
package org.ralvoto.browser;

import android.view.View;

final class AddHomeScreenCancelListener implements View.OnClickListener {
    final AddHomeScreen screen;

    AddHomeScreenCancelListener(AddHomeScreen addHomeScreen) {
        this.screen = addHomeScreen;
    }

    public final void onClick(View v) {
        this.screen.setSoftInputVisible(false);
        this.screen.finish();
        this.screen.overridePendingTransition(0, R.anim.main_activity_anim_out);
    }
}
