package org.ralvoto.quicksearch.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class QueryTextWatcher
    implements TextWatcher
{

    final SearchView searchView;

    QueryTextWatcher(SearchView searchview)
    {
        searchView = searchview;
    }

    /**
     * onQueryEmptyChanged fires only on transitions: typing a second character fires nothing. The
     * flag is stored before the call.
     */
    @Override
    public final void afterTextChanged(Editable editable)
    {
        boolean flag;
        if (editable.length() == 0)
            flag = true;
        else
            flag = false;
        if (flag != searchView.queryEmpty)
        {
            searchView.queryEmpty = flag;
            searchView.onQueryEmptyChanged(flag);
        }
        // Pending suggestions are refreshed on every text change, empty or not.
        if (searchView.suggestionsPending)
            searchView.refreshSuggestions();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
