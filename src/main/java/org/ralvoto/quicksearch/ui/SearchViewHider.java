package org.ralvoto.quicksearch.ui;

final class SearchViewHider implements Runnable
{
    final SearchView searchView;

    SearchViewHider(SearchView searchview)
    {
        searchView = searchview;
    }

    /**
     * Hides the suggestions when posted or run; takes no arguments.
     */
    @Override
    public final void run()
    {
        searchView.hideSuggestions();
    }
}
