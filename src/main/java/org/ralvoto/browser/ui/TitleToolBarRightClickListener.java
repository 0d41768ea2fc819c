/*
 * Forwards a click to the toolbar's mRightClickListener, read at click time. A null listener
 * ignores the click.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class TitleToolBarRightClickListener
		implements android.view.View.OnClickListener
{
	final TitleToolBar titleToolBar;

	TitleToolBarRightClickListener(TitleToolBar titleToolBar)
	{
		this.titleToolBar = titleToolBar;
	}

	public final void onClick( View view )
	{
		if ( titleToolBar.mRightClickListener != null )
		{
			titleToolBar.mRightClickListener.onClick( view );
		}
	}
}
