package org.ralvoto.browser.search;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** A search engine of the search page: its label, its icon and its search address. */
public final class SearchEngine {

	private final Context context;
	private final String label;
	private final String iconName;
	private final String searchUri;

	/** The search address holds {query} where the query goes. */
	SearchEngine(Context context, String label, String iconName, String searchUri) {
		this.context = context;
		this.label = label;
		this.iconName = iconName;
		this.searchUri = searchUri;
	}

	public String getLabel() {
		return label;
	}

	public Drawable getIcon() {
		// getIdentifier gives 0 for an unknown name, and getDrawable then throws
		// Resources.NotFoundException. iconName must name a drawable of this app.
		return context.getResources().getDrawable(
				context.getResources().getIdentifier(iconName, "drawable", context.getPackageName()));
	}

	/** The address that searches the query, URL-encoded, with this engine. */
	public String getSearchUri(String query) {
		try {
			// Form encoding turns a space into "+", so "a b" goes in as "a+b". Every {query} in
			// the address is replaced.
			return searchUri.replace("{query}", URLEncoder.encode(query, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is supported on every Java platform.
			throw new IllegalStateException(e);
		}
	}
}
