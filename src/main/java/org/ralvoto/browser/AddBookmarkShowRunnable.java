/*
 * Runnable that shows the add-bookmark activity's soft keyboard when run, so the call can be
 * deferred by posting it.
 */
package org.ralvoto.browser;

final class AddBookmarkShowRunnable implements Runnable {
    final AddBookmarkActivity activity;

    AddBookmarkShowRunnable(AddBookmarkActivity addBookmarkActivity) {
        this.activity = addBookmarkActivity;
    }

    public final void run() {
        this.activity.setSoftInputVisible(true);
    }
}
