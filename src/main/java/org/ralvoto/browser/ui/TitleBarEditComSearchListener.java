/*
 * On toggle, gives the URL bar's search area its input background and returns false.
 */
package org.ralvoto.browser.ui;

import org.ralvoto.browser.R;

final class TitleBarEditComSearchListener implements ToggleListener {
	final TitleBarEditComView view;

	TitleBarEditComSearchListener(TitleBarEditComView view) {
		this.view = view;
	}

	public final boolean onToggle() {
		view.mUrlBar.setTitleSearchBackgroundResource(R.drawable.search_background_input);
		return false;
	}
}
