package org.ralvoto.quicksearch.ui;

import org.ralvoto.browser.search.SearchEngine;

/** Takes the search engine chosen in the engine grid. */
public interface SuggestionSelectCallback {

	/**
	 * SearchView also calls this on submit, passing the fallback engine.
	 */
	void onSuggestionSelected(SearchEngine engine);
}
