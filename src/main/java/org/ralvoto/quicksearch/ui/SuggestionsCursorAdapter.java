/*
 * Suggestions adapter that delays showing a cursor until it is complete or already has results. A
 * cursor that cannot be shown yet is held as the single pending cursor and observed, and refresh
 * swaps it in once it can be shown.
 */
package org.ralvoto.quicksearch.ui;

import android.database.DataSetObserver;

import org.ralvoto.quicksearch.ui.SuggestionResults;
import org.ralvoto.quicksearch.ui.SuggestionsCursor;

public final class SuggestionsCursorAdapter extends SuggestionsAdapterBase
{
    private DataSetObserver observer;
    private SuggestionsCursor pendingCursor;

    public SuggestionsCursorAdapter(SuggestionsHost host)
    {
        super(host);
    }

    // Holds a cursor that has nothing to show yet and watches it for changes
    private void setPendingCursor(SuggestionsCursor cursor)
    {
        // Passing the same cursor again does nothing. Once the adapter is detached, a new cursor
        // is closed at once and the existing pending state is left as it was.
        if (pendingCursor != cursor)
        {
            if (isDetached())
            {
                if (cursor != null)
                    cursor.close();
            } else
            {
                // The observer is created on first need and reused for every later pending cursor.
                if (observer == null)
                    observer = new CursorObserver(this);
                if (pendingCursor != null)
                {
                    pendingCursor.unregisterObserver(observer);
                    // The replaced pending cursor is left open when it is the cursor getCursor
                    // returns.
                    if (pendingCursor != getCursor())
                        pendingCursor.close();
                }
                pendingCursor = cursor;
                if (pendingCursor != null)
                {
                    pendingCursor.registerObserver(observer);
                }
            }
        }
    }

    // A cursor can be shown once it is complete or already has results
    private boolean canShow(SuggestionsCursor cursor)
    {
        boolean showable = true;
        if (!cursor.isComplete())
        {
            // Results are cleared before the lookup so the count reflects this cursor; a null
            // result or a count of zero or less makes an incomplete cursor unshowable.
            clearResults();
            SuggestionResults results = getResults(cursor);
            if (results == null || results.getCount() <= 0)
                showable = false;
        }
        return showable;
    }

    @Override
    public final void changeCursor(SuggestionsCursor cursor)
    {
        // A null cursor clears both the shown cursor and the pending cursor.
        if (cursor == null)
        {
            super.changeCursor(null);
            setPendingCursor(null);
        } else
        if (canShow(cursor))
        {
            super.changeCursor(cursor);
            setPendingCursor(null);
        } else
        {
            setPendingCursor(cursor);
        }
    }

    /**
     * Requires a pending cursor to be set, since canShow calls isComplete on it.
     */
    protected final void refresh()
    {
        if (canShow(pendingCursor))
        {
            super.changeCursor(pendingCursor);
            setPendingCursor(null);
        }
    }
}
