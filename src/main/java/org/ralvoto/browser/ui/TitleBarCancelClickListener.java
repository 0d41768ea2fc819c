/*
 * Cancel-button handler for the title bar. Outside NORMAL_STATUS it drops input focus, hides the
 * keyboard and disables the search controller's query view. It then switches the title bar and the
 * activity back. In NORMAL_STATUS it does nothing.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class TitleBarCancelClickListener
		implements android.view.View.OnClickListener
{ 
	final TitleBarEditComView titleBarView;

	TitleBarCancelClickListener(TitleBarEditComView view)
	{
		titleBarView = view;
	}

	public final void onClick( View view )
	{ 
		if ( titleBarView.mCurrentSwitchStatus != SwitchStatus.NORMAL_STATUS )
		{
			// The focus and keyboard are touched only when one of the two fields actually holds
			// focus.
			if ( titleBarView.mUrlEdit.isFocused()
					|| titleBarView.mSearchEdit.isFocused() )
			{
				titleBarView.mActivity.setInputFocus( null, false );
				titleBarView.mUrlEdit.hideInputMethod();
			}
			// getSearchController() can return null here, and then that step is skipped.
			if ( titleBarView.mActivity.getSearchController() != null )
			{
				titleBarView.mActivity.getSearchController()
						.setQueryTextViewEnabled( false );
			}
			// The title bar switches with webSwitchTo(3) before the activity changes mode.
			titleBarView
					.webSwitchTo( 3 );
			titleBarView.mActivity
					.switchMode( 5 );
		}
	}
}
