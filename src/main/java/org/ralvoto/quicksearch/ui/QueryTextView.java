package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.util.AttributeSet;

import org.ralvoto.browser.R;
import org.ralvoto.browser.ui.EditTextEx;

/**
 * The search field of the title bar.
 */
public class QueryTextView extends EditTextEx {

	public QueryTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Selects the whole query, or puts the cursor after it. */
	public void setTextSelection(boolean selectAll) {
		if (selectAll) {
			selectAll();
		} else {
			// length() puts the cursor after the last character; an empty field puts it at 0.
			setSelection(length());
		}
	}

	/** Puts back the default hint in place of a chosen engine's name. */
	public void updateSearchHint() {
		setHint(R.string.search_hint);
	}
}
