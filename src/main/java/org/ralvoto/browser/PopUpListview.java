package org.ralvoto.browser;

import android.app.Activity;
import android.os.Bundle;

/**
 * The list popup that asks what to do (clear, delete, add a bookmark). Its list and listeners are
 * not in this build yet: the popup closes again at once, as cancelled.
 */
public class PopUpListview extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
