package org.ralvoto.browser.ui;

/** Implemented by classes that can handle UI action events. */
public interface ActionListener {

    /**
     * Runs the action, reporting through the returned boolean.
     */
    boolean onAction();

}
