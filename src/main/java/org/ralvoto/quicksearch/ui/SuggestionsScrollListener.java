package org.ralvoto.quicksearch.ui;

import android.widget.AbsListView;

final class SuggestionsScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final SearchView searchView;

    SuggestionsScrollListener(SearchView searchview)
    {
        searchView = searchview;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    /**
     * Any scroll state change, including returning to idle, shows suggestions; scroll positions
     * themselves are ignored.
     */
    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        searchView.showSuggestions();
    }
}
