/*
 * Runs after the title-bar switch animation ends, once the rects have reached their final layout.
 * It then applies the focus, the field backgrounds and the search icon that match the view's
 * current status.
 */
package org.ralvoto.browser.ui;

import android.view.animation.Animation;

final class TitleBarAnimationListener
		implements android.view.animation.Animation.AnimationListener
{
	final TitleBarEditComView titleBarView;

	TitleBarAnimationListener(TitleBarEditComView view)
	{
		titleBarView = view;
	}

	public final void onAnimationStart( Animation animation )
	{
	}

	public final void onAnimationRepeat( Animation animation )
	{
	}

	public final void onAnimationEnd( Animation animation )
	{
		// SEARCHING: the search field gets focus, the selected search background and the
		// SEARCH_SELECT icon.
		if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.SEARCHING )
		{
			titleBarView.mUrlBar.titleSearchRequestFocus();
			titleBarView.mUrlBar
					.setTitleSearchBackgroundResource( 2130837761 );
			titleBarView.mSearchEdit
					.setSearchIcon( IconType.SEARCH_SELECT );
		}
		else if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.WEB_INPUT )
		{
			// WEB_INPUT: only the URL field changes, and the search field keeps its previous
			// background.
			titleBarView.mUrlBar.titleUrlRequestFocus();
			titleBarView.mUrlBar
					.setTitleUrlBackgroundResource( 2130837867 );
		}
		else if ( titleBarView.mCurrentSwitchStatus == SwitchStatus.NORMAL_STATUS )
		{
			// NORMAL_STATUS: both fields get their normal backgrounds and the search icon is
			// removed. No field is given focus.
			titleBarView.mUrlBar
					.setTitleUrlBackgroundResource( 2130837866 );
			titleBarView.mUrlBar
					.setTitleSearchBackgroundResource( 2130837763 );
			titleBarView.mSearchEdit
					.setSearchIcon( IconType.NO_ICON );
		}
	}
}
