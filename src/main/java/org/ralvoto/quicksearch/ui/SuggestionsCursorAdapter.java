package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

import org.ralvoto.quicksearch.ui.SuggestionResults;
import org.ralvoto.quicksearch.ui.SuggestionsCursor;

public final class SuggestionsCursorAdapter extends SuggestionsAdapterBase
{
    private DataSetObserver observer;
    private SuggestionsCursor pendingCursor;

    public SuggestionsCursorAdapter(SuggestionsHost suggestionshost)
    {
        super(suggestionshost);
    }

    // Holds a cursor that has nothing to show yet and watches it for changes
    private void setPendingCursor(SuggestionsCursor suggestionscursor)
    {
        if (pendingCursor != suggestionscursor)
        {
            if (isDetached())
            {
                if (suggestionscursor != null)
                    suggestionscursor.close();
            } else
            {
                if (observer == null)
                    observer = new CursorObserver(this);
                if (pendingCursor != null)
                {
                    pendingCursor.unregisterObserver(observer);
                    // A pending cursor already shown by the adapter stays open; only an unshown
                    // one is closed here.
                    if (pendingCursor != getCursor())
                        pendingCursor.close();
                }
                pendingCursor = suggestionscursor;
                if (pendingCursor != null)
                {
                    pendingCursor.registerObserver(observer);
                }
            }
        }
    }

    // A cursor can be shown once it is complete or already has results
    private boolean canShow(SuggestionsCursor suggestionscursor)
    {
        boolean flag = true;
        // Side effect: clears the adapter's results before reading this cursor's, even when it
        // turns out not showable.
        if (!suggestionscursor.isComplete())
        {
            clearResults();
            SuggestionResults suggestionresults = getResults(suggestionscursor);
            if (suggestionresults == null || suggestionresults.getCount() <= 0)
                flag = false;
        }
        return flag;
    }

    @Override
    public final void changeCursor(SuggestionsCursor suggestionscursor)
    {
        if (suggestionscursor == null)
        {
            super.changeCursor((SuggestionsCursor) null);
            setPendingCursor(null);
        } else
        if (canShow(suggestionscursor))
        {
            // Shown before clearing pending, so setPendingCursor sees it as the current cursor and
            // does not close it.
            super.changeCursor(suggestionscursor);
            setPendingCursor(null);
        } else
        {
            setPendingCursor(suggestionscursor);
        }
    }

    protected final void refresh()
    {
        // Called when the pending cursor changes; promotes it once it has results or is complete.
        if (canShow(pendingCursor))
        {
            super.changeCursor(pendingCursor);
            setPendingCursor(null);
        }
    }
}
