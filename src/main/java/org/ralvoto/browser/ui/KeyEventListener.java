package org.ralvoto.browser.ui;

import android.view.KeyEvent;

/** Implemented by classes that can processes KeyEvents. */
public interface KeyEventListener {

    /**
     * Receives a key event, reporting through the returned boolean.
     */
    boolean onKeyEvent(KeyEvent event);

}
