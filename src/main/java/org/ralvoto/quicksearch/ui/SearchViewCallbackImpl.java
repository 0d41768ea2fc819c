package org.ralvoto.quicksearch.ui;

/**
 * Forwards every item event to the search view; isItemEnabled uses a static check that ignores
 * this instance.
 */
final class SearchViewCallbackImpl
    implements SearchViewCallback
{

    final SearchView searchView;

    SearchViewCallbackImpl(SearchView searchview)
    {
        searchView = searchview;
    }

    @Override
    public final void onItemClicked(int i)
    {
        searchView.onItemClicked(i);
    }

    @Override
    public final void onItemSelected(int i)
    {
        searchView.onItemSelected(i);
    }

    @Override
    public final boolean isItemEnabled(int i)
    {
        return SearchView.isItemEnabled(i);
    }

    @Override
    public final void onItemLongClicked(int i)
    {
        searchView.onItemLongClicked(i);
    }
}
