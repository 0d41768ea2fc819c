package org.ralvoto.browser.ui;

import android.view.View;

/**
 * Default action of each of the three buttons: dismiss, if a dialog has been attached.
 */
final class DialogParamsDismissListener
		implements android.view.View.OnClickListener
{
	final DialogParams params;

	DialogParamsDismissListener(DialogParams params)
	{
		this.params = params;
	}

	public final void onClick( View view )
	{
		if ( params.dialog != null )
		{
			params.dialog.dismiss();
		}
	}
}
