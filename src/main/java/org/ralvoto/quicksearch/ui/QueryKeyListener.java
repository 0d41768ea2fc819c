/*
 * Key listener for the query field that consumes the release of Enter or Search unless the search
 * view reports that submission is blocked.
 */
package org.ralvoto.quicksearch.ui;

import android.view.KeyEvent;
import android.view.View;

final class QueryKeyListener implements View.OnKeyListener
{

    final SearchView searchView;

    QueryKeyListener(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean consumed = true;
        // Enter or search key released
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH))
        {
            // When submission is blocked, the release is passed on rather than consumed; presses
            // of these keys and all other keys are also passed on.
            if (searchView.isSubmitBlocked())
                consumed = false;
        } else
        {
            consumed = false;
        }
        return consumed;
    }
}
