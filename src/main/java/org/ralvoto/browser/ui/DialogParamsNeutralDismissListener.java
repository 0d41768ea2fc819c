package org.ralvoto.browser.ui;

import android.view.View;

/**
 * Default neutral action: dismiss, if a dialog has been attached.
 */
final class DialogParamsNeutralDismissListener
		implements android.view.View.OnClickListener
{

	final DialogParams params;

	DialogParamsNeutralDismissListener(DialogParams params)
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
