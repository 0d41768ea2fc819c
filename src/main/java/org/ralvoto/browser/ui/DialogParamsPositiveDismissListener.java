package org.ralvoto.browser.ui;

import android.view.View;

/**
 * Default positive action: dismiss, if a dialog has been attached.
 */
final class DialogParamsPositiveDismissListener
		implements android.view.View.OnClickListener
{
	final DialogParams params;

	DialogParamsPositiveDismissListener(DialogParams params)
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
