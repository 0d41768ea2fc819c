/*
 * Runnable that shows the add-to-home-screen soft keyboard when run, letting the call be deferred
 * by posting it.
 */
package org.ralvoto.browser;

final class AddHomeScreenShowRunnable implements Runnable {
    final AddHomeScreen screen;

    AddHomeScreenShowRunnable(AddHomeScreen addHomeScreen) {
        this.screen = addHomeScreen;
    }

    public final void run() {
        this.screen.setSoftInputVisible(true);
    }
}
