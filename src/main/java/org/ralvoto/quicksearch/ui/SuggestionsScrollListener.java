/*
 * Scroll listener that shows the search view's suggestions whenever the list's scroll state
 * changes, including when scrolling stops; scroll position updates are ignored.
 */
package org.ralvoto.quicksearch.ui;

import android.widget.AbsListView;

final class SuggestionsScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final SearchView searchView;

    SuggestionsScrollListener(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        searchView.showSuggestions();
    }
}
