package org.ralvoto.browser.ui;

/** implemented by classes that wish to be notified when an item has been selected. */
public interface ItemSelectListener {

    /**
     * Called with the selected item's icon type.
     */
    boolean onItemSelected (IconType icon);

}
