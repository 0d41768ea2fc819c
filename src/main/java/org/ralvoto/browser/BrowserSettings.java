package org.ralvoto.browser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * The browser's settings, one instance for the app, kept in the default SharedPreferences. The
 * screen size is cached here by the screens that measure it, for the edge-swipe tests.
 */
public class BrowserSettings {

	static final String PREF_ORIENTATION_LOCKED = "orientation_locked";
	static final String PREF_LOCKED_ORIENTATION = "locked_orientation";
	static final String PREF_ORIENTATION_SENSOR = "orientation_sensor";
	static final String PREF_COVERFLOW_GUIDE_SHOWN = "coverflow_guide_shown";
	static final String PREF_CLEAR_CACHE_ON_EXIT = "clear_cache_on_exit";
	static final String PREF_CLEAR_HISTORY_ON_EXIT = "clear_history_on_exit";
	static final String PREF_CONVERT_CODE_SWITCH = "convert_code_switch";
	static final String PREF_CONVERT_CODE_SERVICE = "convert_code_service";
	static final String PREF_ERROR_CONSOLE = "error_console";

	private static BrowserSettings instance;

	/** The application context of the last reload, or null before the first one. */
	private static Context context;

	/**
	 * Both stay 0 until a screen measures and sets them.
	 */
	private static int screenWidth;
	private static int screenHeight;

	private BrowserSettings() {
	}

	public static BrowserSettings getInstance() {
		if (instance == null) {
			instance = new BrowserSettings();
		}
		return instance;
	}

	private static SharedPreferences preferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/** Forgets every stored setting, so the defaults apply again. */
	public static void reset() {
		// Before the first reload there is no context, so reset does nothing.
		if (context != null) {
			preferences(context).edit().clear().commit();
		}
	}

	/** Points the settings at the preferences of this context's application. */
	public static void reload(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static void setScreenHeight(int height) {
		screenHeight = height;
	}

	/** True until the cover-flow guide has been shown once. */
	public static boolean shouldShowCoverflowGuide(Context ctx) {
		// The default is false, so a fresh install shows the guide.
		return !preferences(ctx).getBoolean(PREF_COVERFLOW_GUIDE_SHOWN, false);
	}

	public static void setCoverflowGuideShown(Context ctx) {
		preferences(ctx).edit().putBoolean(PREF_COVERFLOW_GUIDE_SHOWN, true).commit();
	}

	public static boolean isClearCacheOnExit(Context ctx) {
		return preferences(ctx).getBoolean(PREF_CLEAR_CACHE_ON_EXIT, false);
	}

	public static void setClearCacheOnExit(Context ctx, boolean clear) {
		preferences(ctx).edit().putBoolean(PREF_CLEAR_CACHE_ON_EXIT, clear).commit();
	}

	public static boolean isClearHistoryOnExit(Context ctx) {
		return preferences(ctx).getBoolean(PREF_CLEAR_HISTORY_ON_EXIT, false);
	}

	public static void setClearHistoryOnExit(Context ctx, boolean clear) {
		preferences(ctx).edit().putBoolean(PREF_CLEAR_HISTORY_ON_EXIT, clear).commit();
	}

	/** Empties the WebView cache, which all the tabs share. */
	public void clearCache() {
		BrowserActivity activity = BrowserActivity.getInstance();
		// Without an activity or a current WebView, nothing is cleared.
		if (activity != null && activity.getCurrentWebView() != null) {
			activity.getCurrentWebView().clearCache(true);
		}
	}

	/** Forgets the searches typed into the search page; the visits go through BookmarkTable. */
	public static void clearHistory(Context ctx) {
		ctx.getContentResolver().delete(Uri.parse("content://org.ralvoto.browser/searches"), null, null);
	}

	public static boolean isErrorConsoleEnabled(Context ctx) {
		return preferences(ctx).getBoolean(PREF_ERROR_CONSOLE, false);
	}

	/** Hands the convert-code switch and service to UrlRewriter. */
	public void applyConvertCode(Context ctx) {
		UrlRewriter rewriter = UrlRewriter.getInstance();
		rewriter.setEnabled(preferences(ctx).getBoolean(PREF_CONVERT_CODE_SWITCH, false));
		// The stored service wins. Otherwise the locale picks the default: a Chinese locale gets
		// the _cn string, any other the _en one.
		rewriter.setProxyIndex(preferences(ctx).getString(PREF_CONVERT_CODE_SERVICE,
				ctx.getString(UrlRewriter.isChineseLocale() ? R.string.pref_default_convert_code_service_cn
						: R.string.pref_default_convert_code_service_en)));
	}

	public void setConvertCodeEnabled(Context ctx, boolean enabled) {
		preferences(ctx).edit().putBoolean(PREF_CONVERT_CODE_SWITCH, enabled).commit();
		// Applies at once, so the rewriter follows the switch without a reload.
		applyConvertCode(ctx);
	}

	public boolean isOrientationSensorEnabled(Context ctx) {
		// The sensor is on unless the user turned it off.
		return preferences(ctx).getBoolean(PREF_ORIENTATION_SENSOR, true);
	}

	public boolean isOrientationLocked(Context ctx) {
		return preferences(ctx).getBoolean(PREF_ORIENTATION_LOCKED, false);
	}

	public void setOrientationLocked(Context ctx, boolean locked) {
		preferences(ctx).edit().putBoolean(PREF_ORIENTATION_LOCKED, locked).commit();
	}

	/** Takes a Configuration orientation (1 portrait, 2 landscape). */
	public void setLockedOrientation(Context ctx, int orientation) {
		preferences(ctx).edit().putInt(PREF_LOCKED_ORIENTATION, orientation).commit();
	}

	public int getLockedOrientation(Context ctx) {
		// Unset means 1, portrait.
		return preferences(ctx).getInt(PREF_LOCKED_ORIENTATION, 1);
	}

	/** Holds an activity in its locked orientation, or lets the sensor turn it. */
	public void applyOrientationSetting(Context ctx) {
		// Only an Activity can request an orientation. Other contexts leave it as it is.
		if (!(ctx instanceof Activity)) {
			return;
		}
		int requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
		// A lock outranks the sensor setting.
		if (isOrientationLocked(ctx)) {
			// Any stored value other than 2 locks portrait.
			requested = getLockedOrientation(ctx) == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else if (!isOrientationSensorEnabled(ctx)) {
			// Sensor off and no lock: the system decides.
			requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		}
		((Activity) ctx).setRequestedOrientation(requested);
	}
}
