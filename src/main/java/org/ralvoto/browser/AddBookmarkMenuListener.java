/*
 * Click handler for the add-bookmark popup. It returns the clicked button's Integer tag to the
 * caller as an "id" extra with an OK result, then closes the popup.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class AddBookmarkMenuListener implements View.OnClickListener {
    final PopUpListAdapter adapter;

    AddBookmarkMenuListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        Log.i("================================= ", "ADD_BOOKMARK_CONTEXT_MENU id " + (Integer) view.getTag());
        final Intent it = new Intent();
        it.putExtra("id", (Integer) view.getTag());
        adapter.listview.setResult(android.app.Activity.RESULT_OK, it);
        adapter.listview.closePopup();
    }
}
