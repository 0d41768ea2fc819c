package org.ralvoto.browser.ui;

import android.view.View;

/**
 * Default negative action: dismiss, if a dialog has been attached.
 */
final class DialogParamsNegativeDismissListener
		implements android.view.View.OnClickListener
{
	final DialogParams params;

	DialogParamsNegativeDismissListener(DialogParams params)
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
