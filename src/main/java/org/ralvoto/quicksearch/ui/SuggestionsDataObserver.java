/*
 * On each change, it reloads the search view's suggestion cursor and then re-runs onQueryChanged
 * with the current query text, in that order.
 */
package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

final class SuggestionsDataObserver extends DataSetObserver
{
    final SearchView searchView;

    SuggestionsDataObserver(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onChanged()
    {
        searchView.updateSuggestionCursor(searchView.getSuggestionCursor());
        searchView.onQueryChanged(searchView.getQueryText());
    }
}
