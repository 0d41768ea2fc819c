/*
 * Click listener that reports the view's suggestion to its selection callback; with a null
 * callback the click does nothing.
 */
package org.ralvoto.quicksearch.ui;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener
{
    final DefaultSuggestionView suggestionView;

    SuggestionClickListener(DefaultSuggestionView suggestionView)
    {
        this.suggestionView = suggestionView;
    }

    @Override
    public final void onClick(View view)
    {
        if (suggestionView.callback != null)
        {
            suggestionView.callback.onSuggestionSelected(suggestionView.suggestion);
        }
    }
}
