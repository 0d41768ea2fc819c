/*
 * Runnable that calls hideSuggestions on the held search view each time it runs.
 */
package org.ralvoto.quicksearch.ui;

final class SearchViewHider implements Runnable
{
    final SearchView searchView;

    SearchViewHider(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void run()
    {
        searchView.hideSuggestions();
    }
}
