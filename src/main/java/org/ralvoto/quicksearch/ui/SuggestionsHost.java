package org.ralvoto.quicksearch.ui;

/** What a suggestion row asks of the search page. */
public interface SuggestionsHost {

	/** The row's query is searched. */
	void onSuggestionSelected(String query);

	/**
	 * Long press on a row; returning true marks the press as consumed.
	 */
	boolean onSuggestionLongClicked(String query);

	/** The row's query goes into the field, to be typed on. */
	void refineQuery(String query);
}
