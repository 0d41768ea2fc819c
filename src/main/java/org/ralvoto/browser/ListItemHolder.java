/*
 * Holds one popup row's button and whether a click listener has already been attached to it.
 */
package org.ralvoto.browser;

import android.widget.Button;

public final class ListItemHolder {
    public Button button;
    public boolean listenerAttached;
    final PopUpListview listview;
    public ListItemHolder(final PopUpListview l) {
        this.listview = l;
    }
}
