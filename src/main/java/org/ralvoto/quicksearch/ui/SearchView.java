package org.ralvoto.quicksearch.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;
import org.ralvoto.browser.search.SearchEngine;
import org.ralvoto.browser.search.SearchEngines;
import org.ralvoto.browser.ui.EditTextEx;

/**
 * The search page: under the field that the title bar lends it, the earlier searches that start
 * with what is typed, newest first (the provider's searches); Enter, Search or a tap on a row
 * searches with the chosen engine, or with the first of R.array.quick_search.
 */
public class SearchView extends RelativeLayout implements SuggestionsHost {

	BrowserActivity activity;
	EditTextEx queryTextView;
	boolean queryEmpty = true;
	/** While the page shows, typing refreshes the suggestions. */
	boolean suggestionsPending;
	/** The engine chosen for the next search, or null for the first one. */
	SearchEngine pendingEngine;
	/**
	 * These listeners are made once and kept, so setQueryTextView can remove the same watcher it
	 * added to an earlier field.
	 */
	private final QueryTextWatcher queryWatcher = new QueryTextWatcher(this);
	private final QueryKeyListener queryKeys = new QueryKeyListener(this);
	private final Runnable updater = new SearchViewUpdater(this);
	private final Runnable hider = new SearchViewHider(this);
	private final SuggestionSelectHandler selectHandler = new SuggestionSelectHandler(this);
	private SuggestionsView suggestionsView;
	private SuggestionsCursorAdapter adapter;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		suggestionsView = (SuggestionsView) findViewById(R.id.suggestions);
		adapter = new SuggestionsCursorAdapter(this);
		adapter.registerDataSetObserver(new SearchDataObserver(this));
		suggestionsView.setAdapter(adapter);
		suggestionsView.setOnKeyListener(new SearchViewKeyListener(this));
		suggestionsView.setOnFocusChangeListener(new SuggestionsFocusListener(this));
		suggestionsView.setOnScrollListener(new SuggestionsScrollListener(this));
		// This needs suggestionsView, so it must follow the lookup above. Value 0 installs the
		// default row callback.
		setRelatedSugg(0);
	}

	public void setActivity(BrowserActivity browserActivity) {
		activity = browserActivity;
	}

	/** The field that the search reads; its typing and keys now come here. */
	public void setQueryTextView(EditTextEx textView) {
		// Unhook the previous field so its typing and keys stop driving this page.
		if (queryTextView != null) {
			queryTextView.removeTextChangedListener(queryWatcher);
			queryTextView.setOnKeyListener(null);
		}
		queryTextView = textView;
		// textView must not be null.
		textView.addTextChangedListener(queryWatcher);
		textView.setOnKeyListener(queryKeys);
	}

	/** While the field is enabled the suggestions show under it and follow the typing. */
	public void setQueryTextViewEnabled(boolean enabled) {
		// The flag is set before the refresh, so onSearchDataChanged sees the new state when the
		// rows arrive.
		suggestionsPending = enabled;
		if (enabled) {
			refreshSuggestions();
		} else {
			hideSuggestions();
		}
	}

	/** 0 when the search starts from the root of a page, 1 otherwise: then a row is only passed. */
	public void setRelatedSugg(int related) {
		// Any value other than 0 picks SuggestionsCallbackImpl.
		suggestionsView.setCallback(related == 0 ? new SearchViewCallbackImpl(this)
				: new SuggestionsCallbackImpl(this));
	}

	/** Keeps the searched query, with the date of its last search, among the suggestions. */
	public void addSuggestionCursor(String query) {
		ContentValues values = new ContentValues();
		values.put("search", query);
		values.put("date", System.currentTimeMillis());
		// Update first and insert only when no row matched. Searching "news" twice leaves one
		// "news" row carrying the later date.
		if (getContext().getContentResolver().update(SuggestionsCursor.SEARCHES, values, "search = ?",
				new String[] { query }) == 0) {
			getContext().getContentResolver().insert(SuggestionsCursor.SEARCHES, values);
		}
		refreshSuggestions();
	}

	/** The grid of R.array.quick_search's engines; the picked one searches next. */
	public void showSearchEngineSelectDialog() {
		final Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.corpus_selection_dialog);
		final CorpusListAdapter engines = new CorpusListAdapter(getContext());
		GridView grid = (GridView) dialog.findViewById(R.id.corpus_grid);
		grid.setAdapter(engines);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid is closed before the picked engine is handed on.
				dialog.dismiss();
				selectHandler.onSuggestionSelected(engines.getSource(position));
			}
		});
		dialog.setOnDismissListener(new SearchDismissListener(this));
		dialog.show();
	}

	private SearchEngine engine() {
		// R.array.quick_search must hold at least one entry; its first is the fallback engine.
		return pendingEngine != null ? pendingEngine
				: SearchEngines.get(getContext(), getResources().getStringArray(R.array.quick_search)[0]);
	}

	/** An empty field lists all the earlier searches. */
	void onQueryEmptyChanged(boolean empty) {
		refreshSuggestions();
	}

	void refreshSuggestions() {
		// Dropping a queued updater before posting means a burst of keystrokes runs it once per
		// pass of the main loop.
		removeCallbacks(updater);
		post(updater);
	}

	/** Enter or Search: an empty query is held back, any other is searched. */
	boolean isSubmitBlocked() {
		// Whitespace counts as empty, so "  " is blocked. A false return means the search went
		// ahead.
		if (getQueryText().trim().length() == 0) {
			return true;
		}
		selectHandler.onSuggestionSelected(engine());
		return false;
	}

	/** The list shows while it has rows. */
	void onSearchDataChanged() {
		// The hide is posted, not done at once, so a showSuggestions that comes first can cancel
		// it.
		if (adapter.getCount() > 0 && suggestionsPending) {
			showSuggestions();
		} else {
			post(hider);
		}
	}

	void onItemClicked(int position) {
		onSuggestionSelected((String) adapter.getItem(position));
	}

	void onItemSelected(int position) {
		showSuggestions();
	}

	void onItemLongClicked(int position) {
		onSuggestionLongClicked((String) adapter.getItem(position));
	}

	static boolean isItemEnabled(int position) {
		// The adapter view reports -1 when no row is meant; every real row is enabled.
		return position >= 0;
	}

	void showSuggestions() {
		removeCallbacks(hider);
		suggestionsView.setVisibility(View.VISIBLE);
	}

	void hideSuggestions() {
		// INVISIBLE keeps the list's space in the layout, unlike GONE.
		suggestionsView.setVisibility(View.INVISIBLE);
	}

	int getSuggestionPosition() {
		return suggestionsView.getSelectedItemPosition();
	}

	/** Enter on a row searches it; up from the first row goes back to the field. */
	boolean handleSuggestionKey(int position, int keyCode) {
		if (position >= 0 && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
			onItemClicked(position);
			return true;
		}
		// position <= 0 also covers -1, when no row is selected. Whether focus actually moved
		// decides whether the key counts as handled.
		if (position <= 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			return queryTextView.requestFocus();
		}
		return false;
	}

	boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// No key is consumed here.
		return false;
	}

	String getQueryText() {
		// Until a field is set, the query reads as "", so a submit is blocked.
		return queryTextView == null ? "" : queryTextView.getText().toString();
	}

	void onQueryChanged(String query) {
		// Every change queries a fresh cursor; changeCursor closes the one it replaces.
		updateSuggestionCursor(new SuggestionsCursor(getContext().getContentResolver(), query));
	}

	SuggestionsCursor getSuggestionCursor() {
		return adapter.getCursor();
	}

	void updateSuggestionCursor(SuggestionsCursor cursor) {
		adapter.changeCursor(cursor);
	}

	public void onSuggestionSelected(String query) {
		// The text goes in first, so the search reads the row's query.
		queryTextView.setText(query);
		selectHandler.onSuggestionSelected(engine());
	}

	public boolean onSuggestionLongClicked(String query) {
		refineQuery(query);
		return true;
	}

	public void refineQuery(String query) {
		queryTextView.setText(query);
		// The cursor lands after the query, so typing extends it.
		queryTextView.setSelection(query.length());
		queryTextView.requestFocus();
	}
}
