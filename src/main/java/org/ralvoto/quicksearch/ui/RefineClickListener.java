/*
 * Hands the clicked suggestion to the list's adapter so it can refine the query with it.
 */
package org.ralvoto.quicksearch.ui;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

final class RefineClickListener implements View.OnClickListener
{
    final DefaultSuggestionView suggestionView;

    RefineClickListener(DefaultSuggestionView suggestionView)
    {
        this.suggestionView = suggestionView;
    }

    @Override
    public final void onClick(View view)
    {
        // The suggestion view's parent must be a ListView whose adapter is a
        // SuggestionsAdapterBase, or the casts below throw.
        Log.d("QSB.SuggestionView", "Clicked query refine");
        ((SuggestionsAdapterBase)((ListView)suggestionView.getParent()).getAdapter()).refineQuery(suggestionView.suggestion);
    }
}
