/*
 * Dismiss listener bound to a search view; dismissing the dialog triggers no action and the view
 * is not touched.
 */
package org.ralvoto.quicksearch.ui;

import android.content.DialogInterface;

final class SearchDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final SearchView searchView;

    SearchDismissListener(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
    	
    }
}
