package org.ralvoto.browser.ui;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener {
	final MessageDialog owner;

	DialogShowListener(MessageDialog paramMessageDialog) {
		owner = paramMessageDialog;
	}

	public final void onShow(DialogInterface dialog) {
		owner.updateLayout();
	}
}
