/*
 * First-button click handler. It runs the configured positiveListener when one is set, and then
 * always dismisses the dialog, whatever that listener did.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class DialogFirstButtonListener
		implements android.view.View.OnClickListener
{
	final MessageDialog dialogHost;

	DialogFirstButtonListener(MessageDialog dialogHost)
	{
		this.dialogHost = dialogHost;
	}

	public final void onClick( View view )
	{
		if ( dialogHost.config.positiveListener != null )
		{
			dialogHost.config.positiveListener.onClick( view );
		}
		dialogHost.dismiss();
	}
}
