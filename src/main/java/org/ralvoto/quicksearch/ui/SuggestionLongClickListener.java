/*
 * Long-click listener that lets the selection callback decide whether the long click is consumed;
 * without a callback it returns false and the click is not consumed.
 */
package org.ralvoto.quicksearch.ui;

import android.view.View;

final class SuggestionLongClickListener implements View.OnLongClickListener
{
    final DefaultSuggestionView suggestionView;

    SuggestionLongClickListener(DefaultSuggestionView suggestionView)
    {
        this.suggestionView = suggestionView;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        if (suggestionView.callback != null)
            return suggestionView.callback.onSuggestionLongClicked(suggestionView.suggestion);
        else
            return false;
    }
}
