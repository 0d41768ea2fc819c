/*
 * Runnable that re-runs onQueryChanged with the search view's current query text each time it
 * runs.
 */
package org.ralvoto.quicksearch.ui;

final class SearchViewUpdater implements Runnable
{
    final SearchView searchView;

    SearchViewUpdater(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void run()
    {
        searchView.onQueryChanged(searchView.getQueryText());
    }
}
