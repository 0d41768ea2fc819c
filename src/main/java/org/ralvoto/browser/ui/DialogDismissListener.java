package org.ralvoto.browser.ui;

import android.content.DialogInterface;

/**
 * Clears the shared current-dialog reference when a dialog closes.
 */
final class DialogDismissListener
		implements android.content.DialogInterface.OnDismissListener
{

	final MessageDialog dialogHost;

	DialogDismissListener(MessageDialog messagedialog)
	{
		dialogHost = messagedialog;
	}

	public final void onDismiss( DialogInterface dialoginterface )
	{
		DialogBuilder.clearCurrentDialog();
	}
}
