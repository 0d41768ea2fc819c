package org.ralvoto.quicksearch.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;
import org.ralvoto.browser.ui.EditTextEx;

/**
 * The search page: the queries searched before, listed under the field the title bar lends it,
 * and the choice of search engine.
 */
public class SearchView extends RelativeLayout {

	BrowserActivity activity;
	EditTextEx queryTextView;
	private int relatedSugg;
	private ArrayAdapter<String> queries;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private SuggestionsView suggestions() {
		SuggestionsView view = (SuggestionsView) findViewById(R.id.suggestions);
		if (queries == null) {
			queries = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
			view.setAdapter(queries);
		}
		return view;
	}

	public void setActivity(BrowserActivity browserActivity) {
		activity = browserActivity;
	}

	public void setQueryTextView(EditTextEx textView) {
		queryTextView = textView;
	}

	/** While the field is enabled the suggestions show under it. */
	public void setQueryTextViewEnabled(boolean enabled) {
		suggestions().setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}

	/** 0 when the search starts from the root of a page, 1 otherwise. */
	public void setRelatedSugg(int related) {
		relatedSugg = related;
	}

	/** Puts a searched query or address at the top of the suggestions. */
	public void addSuggestionCursor(String query) {
		suggestions();
		queries.remove(query);
		queries.insert(query, 0);
	}

	/** Lets the user pick the engine; its name becomes the field's hint. */
	public void showSearchEngineSelectDialog() {
		final String[] engines = getResources().getStringArray(R.array.quick_search);
		new AlertDialog.Builder(getContext()).setItems(engines, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				queryTextView.setHint(engines[which]);
			}
		}).show();
	}
}
