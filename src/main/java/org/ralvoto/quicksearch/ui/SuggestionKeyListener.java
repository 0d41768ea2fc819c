/*
 * Key listener that moves focus between a suggestion view and its refine button with the right and
 * left keys.
 */
package org.ralvoto.quicksearch.ui;

import android.view.KeyEvent;
import android.view.View;

final class SuggestionKeyListener implements View.OnKeyListener
{
    final DefaultSuggestionView suggestionView;

    SuggestionKeyListener(DefaultSuggestionView suggestionView)
    {
        this.suggestionView = suggestionView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean moved = false;
        // Only key presses are handled; releases and other keys return false so normal handling
        // proceeds.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Right moves focus to the refine button, left moves it back to the suggestion
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && view != suggestionView.refineView)
                moved = suggestionView.refineView.requestFocus();
            else
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view == suggestionView.refineView)
                moved = suggestionView.requestFocus();
        }
        // True only if requestFocus succeeded, so a failed move leaves the key to other handlers.
        return moved;
    }
}
