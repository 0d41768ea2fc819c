/*
 * On dismiss, clears DialogBuilder's static current dialog so that getCurrentDialog() stops
 * returning a closed dialog.
 */
package org.ralvoto.browser.ui;

import android.content.DialogInterface;

final class DialogDismissListener
		implements android.content.DialogInterface.OnDismissListener
{

	final MessageDialog dialogHost;

	DialogDismissListener(MessageDialog dialog)
	{
		dialogHost = dialog;
	}

	public final void onDismiss( DialogInterface dialog )
	{
		DialogBuilder.clearCurrentDialog();
	}
}
