/*
 * Forwards each data-set change notification to the search view's onSearchDataChanged;
 * invalidation is not overridden.
 */
package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

final class SearchDataObserver extends DataSetObserver
{
    final SearchView searchView;

    SearchDataObserver(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onChanged()
    {
        searchView.onSearchDataChanged();
    }
}
