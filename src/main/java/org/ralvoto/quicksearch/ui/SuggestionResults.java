package org.ralvoto.quicksearch.ui;

/** The suggestions that a search has found so far. */
public interface SuggestionResults {

	/**
	 * The number of suggestions gathered so far; 0 when none matched.
	 */
	int getCount();
}
