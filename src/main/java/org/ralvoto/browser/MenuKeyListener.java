/*
 * Closes the grid popup when the menu key arrives while it shows, consuming that key; other keys
 * pass on.
 */
package org.ralvoto.browser;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {

	final GridPopupWindow popup;

	MenuKeyListener(GridPopupWindow popup) {
		this.popup = popup;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && popup.isShowing()) {
			popup.dismiss();

			return true;
		}
		return false;

	}

}
