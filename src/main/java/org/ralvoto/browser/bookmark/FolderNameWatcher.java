package org.ralvoto.browser.bookmark;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the open folder's name as it is typed; an empty field leaves the name as it was.
 */
public class FolderNameWatcher implements TextWatcher {
	private final FolderLayout folder;

	public FolderNameWatcher(FolderLayout folder) {
		this.folder = folder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		FolderInfo info = folder.getInfo();
		// Only a new non-empty name is kept and marked dirty, so retyping the same name writes
		// nothing.
		if (info != null && s.length() > 0 && !s.toString().equals(info.title.toString())) {
			info.title = s.toString();
			info.markDirty();
		}
	}
}
