/*
 * Puts the title bar's address field into web input mode when its action fires. With editing
 * disabled, it prepares the title bar and input, scrolls the page to the top and switches the
 * search bar's edit view. In normal status, it hides the keyboard and switches this view. Already
 * in web input, it only restores the highlight colour. It always returns false.
 */
package org.ralvoto.browser.ui;

import android.graphics.Color;

import org.ralvoto.browser.R;

final class TitleBarEditComListener implements ActionListener {
	final TitleBarEditComView view;

	TitleBarEditComListener(TitleBarEditComView view) {
		this.view = view;
	}

	public final boolean onAction() {
		if (!view.mEditEnabled) {
			view.mActivity.prepareTitleBar();
			view.mActivity.prepareUrlInput();
			// pageUp(true) scrolls the web view to the top of the page.
			view.mActivity.getCurrentTab().getWebView().pageUp(true);
			view.mSearchBar.saveTitleUrlStatus();
			view.mSearchBar.setTitleUrlTextColor(Color.BLACK);
			view.mSearchBar.setTitleUrlHighLightColor(Color.WHITE);
			// 获取搜索栏中的编辑视图
			TitleBarEditComView editView = (TitleBarEditComView) view.mSearchBar
					.findViewById(R.id.title_edit);
			view.mActivity.setInputFocus(view.mUrlEdit, true);
			editView.setTitleEditStatus(SwitchStatus.WEB_INPUT);
		} else if (view.mCurrentSwitchStatus == SwitchStatus.NORMAL_STATUS) {
			if (view.mActivity.isKeyboardShown()) {
				view.mActivity.hideKeyboard();
			}
			view.mUrlBar.saveTitleUrlStatus();
			view.mUrlBar.setTitleUrlTextColor(Color.BLACK);
			view.mUrlBar.setTitleUrlHighLightColor(view.getResources()
					.getColor(R.color.titlebar_text_highlight));
			view.mActivity.setInputFocus(view.mUrlEdit, true);
			view.setTitleEditStatus(SwitchStatus.WEB_INPUT);
			view.mActivity.setSearchKeyword((String) null);
		} else if (view.mCurrentSwitchStatus == SwitchStatus.WEB_INPUT) {
			view.mUrlBar.setTitleUrlHighLightColor(view.getResources()
					.getColor(R.color.titlebar_text_highlight));
		}
		return false;
	}
}
