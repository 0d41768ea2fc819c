/*
 * Forwards every item callback to the given search view, including selection, which
 * SuggestionsCallbackImpl drops.
 */
package org.ralvoto.quicksearch.ui;

final class SearchViewCallbackImpl
    implements SearchViewCallback
{

    final SearchView searchView;

    SearchViewCallbackImpl(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onItemClicked(int position)
    {
        searchView.onItemClicked(position);
    }

    @Override
    public final void onItemSelected(int position)
    {
        searchView.onItemSelected(position);
    }

    @Override
    public final boolean isItemEnabled(int position)
    {
        // This is a static check, so the answer depends only on the position and not on this
        // search view instance.
        return SearchView.isItemEnabled(position);
    }

    @Override
    public final void onItemLongClicked(int position)
    {
        searchView.onItemLongClicked(position);
    }
}
