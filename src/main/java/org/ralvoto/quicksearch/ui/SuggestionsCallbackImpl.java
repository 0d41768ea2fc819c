/*
 * Item callback that forwards clicks and long clicks to the search view but ignores selection
 * changes, unlike SearchViewCallbackImpl.
 */
package org.ralvoto.quicksearch.ui;

final class SuggestionsCallbackImpl
    implements SearchViewCallback
{

    final SearchView searchView;

    SuggestionsCallbackImpl(SearchView searchView)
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
    }

    @Override
    public final boolean isItemEnabled(int position)
    {
        // The enabled state comes from the static SearchView check, so it depends only on the
        // position.
        return SearchView.isItemEnabled(position);
    }

    @Override
    public final void onItemLongClicked(int position)
    {
        searchView.onItemLongClicked(position);
    }
}
