/*
 * Observer that calls the controller's updateSuggestions on both change and invalidation, so
 * either notification refreshes the suggestions.
 */
package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

final class SuggestionsChangeObserver extends DataSetObserver
{
    final SuggestionsController controller;

    SuggestionsChangeObserver(SuggestionsController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onChanged()
    {
        controller.updateSuggestions();
    }

    @Override
    public final void onInvalidated()
    {
        controller.updateSuggestions();
    }
}
