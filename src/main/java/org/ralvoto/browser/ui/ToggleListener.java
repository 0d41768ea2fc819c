package org.ralvoto.browser.ui;

/** Implemented by classes that have a toggle operation. */
public interface ToggleListener {

    /**
     * Performs the toggle, reporting through the returned boolean.
     */
    boolean onToggle();

}
