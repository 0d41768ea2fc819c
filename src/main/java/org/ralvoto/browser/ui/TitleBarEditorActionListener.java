/*
 * Submits the typed address when the keyboard's Go, Search, Done or Next action fires, or on Enter
 * key-down. Other actions return false and get default handling.
 */
package org.ralvoto.browser.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {
	final TitleBar titleBar;
	TitleBarEditorActionListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean needDone = false;
		if (actionId != EditorInfo.IME_ACTION_GO
				&& actionId != EditorInfo.IME_ACTION_SEARCH
				&& actionId != EditorInfo.IME_ACTION_DONE
				&& actionId != EditorInfo.IME_ACTION_NEXT
				&& (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event
						.getKeyCode() != KeyEvent.KEYCODE_ENTER))
			needDone = false;
		else {
			String url = titleBar.mUrlEdit.getText().toString();
			// An empty field is still consumed but opens nothing. Otherwise the entry is recorded,
			// the completed URL is opened, focus is dropped, the pending item is cleared and the
			// edit view returns to normal.
			if (url != null && url.length() != 0 && !url.equals("")) {
				titleBar.mActivity.onUrlEntered(url);
				titleBar.mActivity.openUrl(titleBar.completeUrl(url));
				titleBar.mActivity.setInputFocus(titleBar.mUrlEdit, false);
				titleBar.mActivity.setPendingItem((Object) null);
				titleBar.mEditComView
						.setTitleEditStatus(SwitchStatus.NORMAL_STATUS);
			}
			needDone = true;
		}
		return needDone;
	}
}
