/*
 * Opens the PopUpListview picker from the most-visited screen as a sub-activity, whose result
 * returns under request code 1.
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;

import org.ralvoto.browser.PopUpListview;
import org.ralvoto.browser.R;

final class MostOftenAccessAddListener implements View.OnClickListener {
	final MostOftenAccessActivity activity;

	MostOftenAccessAddListener(MostOftenAccessActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		Intent intent = new Intent(activity, PopUpListview.class);
		// PopUpListview reads the type extra, here set to 1. The transition override must follow
		// startActivityForResult to apply to this launch.
		intent.putExtra("type", 1);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);
	}
}
