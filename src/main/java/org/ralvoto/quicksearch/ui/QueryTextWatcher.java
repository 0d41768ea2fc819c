/*
 * Text watcher that keeps the search view's queryEmpty flag in step with the query field and
 * refreshes suggestions after each edit while they are pending.
 */
package org.ralvoto.quicksearch.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class QueryTextWatcher
    implements TextWatcher
{

    final SearchView searchView;

    QueryTextWatcher(SearchView searchView)
    {
        this.searchView = searchView;
    }

    /**
     * onQueryEmptyChanged fires only on transitions: typing a second character fires nothing. The
     * empty is stored before the call.
     */
    @Override
    public final void afterTextChanged(Editable editable)
    {
        boolean empty = editable.length() == 0;
        if (empty != searchView.queryEmpty)
        {
            searchView.queryEmpty = empty;
            searchView.onQueryEmptyChanged(empty);
        }
        // Checked on every edit, not only on empty/non-empty transitions, so pending suggestions
        // follow each keystroke.
        if (searchView.suggestionsPending)
            searchView.refreshSuggestions();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
