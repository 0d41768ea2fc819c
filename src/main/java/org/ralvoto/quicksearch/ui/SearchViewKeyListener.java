package org.ralvoto.quicksearch.ui;

import android.view.KeyEvent;
import android.view.View;

final class SearchViewKeyListener
    implements android.view.View.OnKeyListener
{

    final SearchView searchView;

    SearchViewKeyListener(SearchView searchview)
    {
        searchView = searchview;
    }

    /**
     * On key-down the suggestion handler gets first chance at the current position; otherwise, and
     * for all key-ups, the view's handler decides.
     */
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        if (keyevent.getAction() == 0)
        {
            int j = searchView.getSuggestionPosition();
            if (searchView.handleSuggestionKey(j, i))
            {
                return true;
            }
        }
        return searchView.handleKeyEvent(i, keyevent);
    }
}
