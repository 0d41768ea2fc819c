/*
 * Enumerates the icons a button can show, including no icon.
 */
package org.ralvoto.browser.ui;

public enum ButtonIcon {
    NO_ICON, STOP_WEB, REFRESH_WEB, DELETE_EDIT
}
