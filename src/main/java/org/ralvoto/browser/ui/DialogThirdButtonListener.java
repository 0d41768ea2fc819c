/*
 * Third-button click handler. It calls the config's negativeListener without a null check, so it
 * must be non-null, and then dismisses the dialog.
 */
package org.ralvoto.browser.ui;

import android.view.View;

final class DialogThirdButtonListener
		implements android.view.View.OnClickListener
{

	final MessageDialog dialogHost;

	DialogThirdButtonListener(MessageDialog dialogHost)
	{
		this.dialogHost = dialogHost;
	}

	public final void onClick( View view )
	{
		dialogHost.config.negativeListener.onClick( view );
		dialogHost.dismiss();
	}
}
