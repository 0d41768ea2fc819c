package org.ralvoto.browser.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import org.ralvoto.browser.R;

/**
 * The preferences screen that the options menu opens (request 3, with the "currentPage" address).
 * It holds the settings that BrowserSettings reads, kept in the default SharedPreferences.
 */
public class BrowserPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PreferenceActivity stores each preference under its key as it changes; nothing is saved
		// here.
		addPreferencesFromResource(R.xml.browser_preferences);
	}
}
