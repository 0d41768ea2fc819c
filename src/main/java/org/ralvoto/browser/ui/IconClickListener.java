/*
 * Receives the clicked ButtonIcon and returns a boolean to the caller.
 */
package org.ralvoto.browser.ui;

public interface IconClickListener {
    boolean onIconClick(ButtonIcon icon);
}
