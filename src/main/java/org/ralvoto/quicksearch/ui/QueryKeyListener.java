package org.ralvoto.quicksearch.ui;

import android.view.KeyEvent;
import android.view.View;

final class QueryKeyListener implements View.OnKeyListener
{

    final SearchView searchView;

    QueryKeyListener(SearchView searchview)
    {
        searchView = searchview;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Consumes Enter or Search key-up only when submit is not blocked; key-downs and other
        // keys pass through.
        boolean flag = true;
        // Enter or search key released
        if (keyevent.getAction() == 1 && (i == 66 || i == 84))
        {
            if (searchView.isSubmitBlocked())
                flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
