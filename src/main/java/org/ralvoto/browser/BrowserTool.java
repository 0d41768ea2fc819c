package org.ralvoto.browser;

import android.app.Activity;
import android.os.Bundle;

/**
 * The tools screen that a swipe in from the right edge opens ("type", "need_orientation"). Its
 * tool grid is not in this build yet: the screen closes again at once.
 */
public class BrowserTool extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
