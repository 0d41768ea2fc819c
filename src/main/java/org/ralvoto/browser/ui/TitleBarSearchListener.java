/*
 * Handles the search field's action and its icon selection. onAction() takes one of three paths.
 * When editing is off, it starts a search through the activity. When editing is on in
 * NORMAL_STATUS, it switches the URL bar into search. When editing is on and already SEARCHING, it
 * only refreshes the highlight colour. With editing on in WEB_INPUT it does nothing.
 */
package org.ralvoto.browser.ui;

import android.graphics.Color;

final class TitleBarSearchListener
		implements ActionListener, ItemSelectListener
{
	final TitleBarEditComView titleBarView;

	TitleBarSearchListener(TitleBarEditComView view)
	{
		titleBarView = view;
	}

	public final boolean onAction()
	{
		// Non-editable path: the search begins, the current page is scrolled up, the last input is
		// restored, and the title view found inside the search bar is marked SEARCHING.
		if ( !titleBarView.mEditEnabled )
		{
			titleBarView.mActivity.beginSearch();
			titleBarView.mActivity.prepareSearchTitleBar();
			if ( titleBarView.mActivity.getCurrentTab() != null )
			{
				titleBarView.mActivity
						.getCurrentTab()
						.getWebView()
						.pageUp( true );
			}
			// The last input is loaded before the status is saved, so the saved state includes the
			// restored text.
			titleBarView.mSearchBar.loadTitleSearchLastInput();
			titleBarView.mSearchBar.saveTitleSearchStatus();
			titleBarView.mSearchBar.setTitleSearchTextColor( Color.BLACK );
			( (TitleBarEditComView) titleBarView.mSearchBar
					.findViewById( 2131362003 ) )
					.setTitleEditStatus( SwitchStatus.SEARCHING );
			titleBarView.mActivity
					.switchMode( 4 );
		}
		else if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.NORMAL_STATUS )
		{
			titleBarView.mUrlBar.loadTitleSearchLastInput();
			titleBarView.mUrlBar.saveTitleSearchStatus();
			titleBarView.mUrlBar.setTitleSearchTextColor( Color.BLACK );
			// Setting SEARCHING here is what later drives TitleBarSwitchAnimation and
			// TitleBarAnimationListener down their search branches.
			titleBarView.setTitleEditStatus( SwitchStatus.SEARCHING );
			titleBarView.mActivity
					.switchMode( 4 );
			titleBarView.mUrlBar
					.setTitleSearchHighLightColor( titleBarView
							.getResources()
							.getColor( 2131492884 ) );
		}
		else if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.SEARCHING )
		{
			titleBarView.mUrlBar
					.setTitleSearchHighLightColor( titleBarView
							.getResources()
							.getColor( 2131492884 ) );
		}
		// Returns false on every path.
		return false;
	}

	/**
	 * Only SEARCH_SELECT opens the search-engine dialog and returns true. Any other icon returns
	 * false and does nothing.
	 */
	public final boolean onItemSelected( IconType iconType )
	{
		boolean selected = false;
		if ( iconType == IconType.SEARCH_SELECT )
		{
			titleBarView.mActivity.getSearchController()
					.showSearchEngineSelectDialog();
			selected = true;
		}
		return selected;
	}
}
