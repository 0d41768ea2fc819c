/*
 * Second-button click handler. It calls the config's neutralListener without a null check, so that
 * listener must be set, and then dismisses the dialog.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class DialogSecondButtonListener
		implements android.view.View.OnClickListener
{
	final MessageDialog dialogHost;

	DialogSecondButtonListener(MessageDialog dialogHost)
	{
		this.dialogHost = dialogHost;
	}

	public final void onClick( View view )
	{
		dialogHost.config.neutralListener.onClick( view );
		dialogHost.dismiss();
	}
}
