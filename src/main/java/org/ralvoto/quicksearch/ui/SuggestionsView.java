package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of suggestions under the search field.
 */
public class SuggestionsView extends ListView {

	public SuggestionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
