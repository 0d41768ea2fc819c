package org.ralvoto.quicksearch.ui;

/**
 * Like SearchViewCallbackImpl, except item selection is ignored here; clicks and long clicks are
 * forwarded.
 */
final class SuggestionsCallbackImpl
    implements SearchViewCallback
{

    final SearchView searchView;

    SuggestionsCallbackImpl(SearchView searchview)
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
