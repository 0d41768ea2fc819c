/*
 * Handles icon clicks on the title bar. Every click is forwarded to the search field's progress
 * action. A DELETE_EDIT click first sets the search field's selected background. It always returns
 * false.
 */
package org.ralvoto.browser.ui;

final class TitleBarStateListener
		implements IconClickListener
{
	final TitleBarEditComView titleBarView;

	TitleBarStateListener(TitleBarEditComView view)
	{
		titleBarView = view;
	}

	@Override
	public final boolean onIconClick( ButtonIcon buttonIcon )
	{
		if ( buttonIcon == ButtonIcon.DELETE_EDIT )
		{
			titleBarView.mUrlBar
					.setTitleSearchBackgroundResource( 2130837761 );
		}
		titleBarView.mSearchEdit.getOnClickProgressListener()
				.onAction();
		return false;
	}
}
