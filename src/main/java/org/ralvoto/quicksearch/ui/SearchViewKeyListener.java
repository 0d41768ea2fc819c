/*
 * Key listener that first offers key presses to the suggestion at the current position, then falls
 * back to the search view's general key handling.
 */
package org.ralvoto.quicksearch.ui;

import android.view.KeyEvent;
import android.view.View;

final class SearchViewKeyListener
    implements android.view.View.OnKeyListener
{

    final SearchView searchView;

    SearchViewKeyListener(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (searchView.handleSuggestionKey(searchView.getSuggestionPosition(), keyCode))
            {
                return true;
            }
        }
        // Reached for key releases and for presses the suggestion did not handle.
        return searchView.handleKeyEvent(keyCode, event);
    }
}
