package org.ralvoto.quicksearch.ui;

import android.view.KeyEvent;
import android.view.View;

final class SuggestionKeyListener implements View.OnKeyListener
{
    final DefaultSuggestionView suggestionView;

    SuggestionKeyListener(DefaultSuggestionView defaultsuggestionview)
    {
        suggestionView = defaultsuggestionview;
    }

    /**
     * Only key-down events are handled. The result is whether focus actually moved, so a failed
     * requestFocus lets the key continue to other handlers.
     */
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        if (keyevent.getAction() == 0)
        {
            // Right moves focus to the refine button, left moves it back to the suggestion
            if (i == 22 && view != suggestionView.refineView)
                flag = suggestionView.refineView.requestFocus();
            else
            if (i == 21 && view == suggestionView.refineView)
                flag = suggestionView.requestFocus();
        }
        return flag;
    }
}
