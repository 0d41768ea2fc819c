package org.ralvoto.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.ralvoto.browser.ui.HistoryActivity;

/**
 * Shows once how the cover flow works. A tap ends it and carries on with what was asked for:
 * "return" 1 opens the cover flow, 2 the history.
 */
public class BrowserGuideOnCoverflowClick extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browserguideoncoverflow);
		// The whole content area takes the tap, so a touch anywhere on the guide ends it.
		findViewById(android.R.id.content).setOnClickListener(this);
	}

	/** Back ends the guide too, without going on; the toolbar that waited for it works again. */
	@Override
	public void onBackPressed() {
		BrowserSettings.setCoverflowGuideShown(this);
		super.onBackPressed();
		if (BrowserActivity.getInstance() != null) {
			BrowserActivity.updateControls();
		}
	}

	public void onClick(View view) {
		// The flag is stored before finishing, so the guide does not come back even if the next
		// step fails.
		BrowserSettings.setCoverflowGuideShown(this);
		finish();
		// A missing "return" reads as 0, so the guide only closes. The browser activity may be
		// gone by now, hence the null check.
		if (getIntent().getIntExtra("return", 0) == 1 && BrowserActivity.getInstance() != null) {
			BrowserActivity.getInstance().switchMode(1);
		} else if (getIntent().getIntExtra("return", 0) == 2 && BrowserActivity.getInstance() != null) {
			// Started from the browser activity, so its request code 9 result reaches that
			// activity and not this finishing guide.
			BrowserActivity.getInstance().startActivityForResult(new Intent(this, HistoryActivity.class), 9);
		}
	}
}
