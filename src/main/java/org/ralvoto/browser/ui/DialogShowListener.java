/*
 * Calls the owning MessageDialog's updateLayout each time the dialog is shown, so layout work runs
 * once the dialog window exists.
 */
package org.ralvoto.browser.ui;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener {
	final MessageDialog owner;

	DialogShowListener(MessageDialog dialog) {
		owner = dialog;
	}

	public final void onShow(DialogInterface dialog) {
		owner.updateLayout();
	}
}
