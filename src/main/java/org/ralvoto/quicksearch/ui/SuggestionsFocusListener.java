/*
 * Focus listener that logs each focus change of the suggestions and shows them when they gain
 * focus; losing focus hides nothing.
 */
package org.ralvoto.quicksearch.ui;

import android.util.Log;
import android.view.View;

final class SuggestionsFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final SearchView searchView;

    SuggestionsFocusListener(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        Log.d("QSB.SearchView", "Suggestions focus change, now: " + hasFocus);
        if (hasFocus)
            searchView.showSuggestions();
    }
}
