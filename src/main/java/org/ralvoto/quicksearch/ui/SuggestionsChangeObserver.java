package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

/**
 * Refreshes the controller's suggestions on any data-set change, including invalidation, so both
 * events take the same path.
 */
final class SuggestionsChangeObserver extends DataSetObserver
{
    final SuggestionsController controller;

    private SuggestionsChangeObserver(SuggestionsController suggestionscontroller)
    {
        controller = suggestionscontroller;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    SuggestionsChangeObserver(SuggestionsController suggestionscontroller, byte byte0)
    {
        this(suggestionscontroller);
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
