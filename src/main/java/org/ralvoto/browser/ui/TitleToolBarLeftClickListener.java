/*
 * Forwards a click to the toolbar's mLeftClickListener, read at the moment of the click. The
 * target can therefore be replaced after wiring, and a null target makes the click a no-op.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class TitleToolBarLeftClickListener
		implements android.view.View.OnClickListener
{
	final TitleToolBar titleToolBar;

	TitleToolBarLeftClickListener(TitleToolBar titleToolBar)
	{
		this.titleToolBar = titleToolBar;
	}

	public final void onClick( View view )
	{
		if ( titleToolBar.mLeftClickListener != null )
		{
			titleToolBar.mLeftClickListener.onClick( view );
		}
	}
}
