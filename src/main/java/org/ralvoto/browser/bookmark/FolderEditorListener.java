package org.ralvoto.browser.bookmark;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's done key in the folder's name field puts the keyboard away.
 */
public class FolderEditorListener implements TextView.OnEditorActionListener {
	private final FolderLayout folder;

	public FolderEditorListener(FolderLayout folder) {
		this.folder = folder;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		folder.nameEdit.hideIme();
		// Any editor action, not only done, hides the keyboard and is consumed.
		return true;
	}
}
