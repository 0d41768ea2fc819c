package org.ralvoto.browser;

import android.app.Activity;
import android.content.Context;

public final class BrowserThemeHelper {

	private static boolean ready = true;
	private static boolean profileEnabled;

	public static void initialize() {
	}

	public static void reset() {
	}

	/**
	 * Context must be an Activity. Any non-zero "profile" preference enables the profile.
	 */
	public static void loadProfile(Context context) {
		BrowserThemeHelper.profileEnabled = ((Activity) context).getPreferences(0).getInt("profile", 0) != 0;
	}

	/** The theme stops following the profile while a screen is in the background. */
	public static void pause() {
		ready = false;
	}

	public static void resume() {
		ready = true;
	}
}
