package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

final class SearchDataObserver extends DataSetObserver
{
    final SearchView searchView;

    private SearchDataObserver(SearchView searchview)
    {
        searchView = searchview;
    }

    SearchDataObserver(SearchView searchview, byte byte0)
    {
        this(searchview);
    }

    /**
     * Only onChanged is overridden; invalidation keeps DataSetObserver's default behaviour.
     */
    @Override
    public final void onChanged()
    {
        searchView.onSearchDataChanged();
    }
}
