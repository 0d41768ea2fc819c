/*
 * A suggestion row that wires its listeners once it is inflated. The row takes click, long click
 * and keys, and its icon2 child gets the same key listener plus its own refine click.
 */
package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.ralvoto.browser.R;

/** A suggestion row: the earlier query, searched on a tap, and its refine button. */
public class DefaultSuggestionView extends RelativeLayout {

	String suggestion;
	SuggestionsHost callback;
	android.view.View refineView;

	public DefaultSuggestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must hold icon2, or the listener calls below throw.
		refineView = findViewById(R.id.icon2);
		setOnClickListener(new SuggestionClickListener(this));
		setOnLongClickListener(new SuggestionLongClickListener(this));
		SuggestionKeyListener keys = new SuggestionKeyListener(this);
		setOnKeyListener(keys);
		refineView.setOnKeyListener(keys);
		refineView.setOnClickListener(new RefineClickListener(this));
	}
}
