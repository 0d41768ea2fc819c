package org.ralvoto.quicksearch.ui;

import android.util.Log;
import android.view.View;

final class SuggestionsFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final SearchView searchView;

    SuggestionsFocusListener(SearchView searchview)
    {
        searchView = searchview;
    }

    /**
     * Only gaining focus shows suggestions; losing focus is logged and otherwise ignored.
     */
    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        Log.d("QSB.SearchView", (new StringBuilder()).append("Suggestions focus change, now: ").append(flag).toString());
        if (flag)
            searchView.showSuggestions();
    }
}
