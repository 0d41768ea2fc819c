package org.ralvoto.browser.bookmark;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter or Back in the folder's name field puts the keyboard away and gives the keys back to the
 * desktop, where Back then leaves edit mode with the name kept.
 */
public class FolderKeyListener implements View.OnKeyListener {
	private final FolderLayout folder;

	public FolderKeyListener(FolderLayout folder) {
		this.folder = folder;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
			// Acts on release only; the down is consumed too, so the key goes no further.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				folder.nameEdit.hideIme();
				((View) folder.getParent()).requestFocus();
			}
			return true;
		}
		return false;
	}
}
