package org.ralvoto.browser.search;

import android.content.Context;

/**
 * The search engines by name: each name is a string-array of the app (label, icon name, search
 * address), as R.array.quick_search lists them.
 */
public final class SearchEngines {

	private SearchEngines() {
	}

	/** The engine of that name, or null when the app has no array of that name. */
	public static SearchEngine get(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
		// 0 means the app has no array of that name.
		if (id == 0) {
			return null;
		}
		String[] engine = context.getResources().getStringArray(id);
		// The array needs at least three items in the order label, icon name, search address. With
		// fewer, this throws ArrayIndexOutOfBoundsException.
		return new SearchEngine(context, engine[0], engine[1], engine[2]);
	}
}
