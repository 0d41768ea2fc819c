/*
 * Click handler that answers the popup's caller with an OK result whose "clear" extra is true,
 * then closes the popup; which button was clicked is not passed back.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.view.View;

final class ClearHistoryListener implements View.OnClickListener {
    final PopUpListAdapter adapter;

    ClearHistoryListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        final Intent it = new Intent();

        it.putExtra("clear", true);
        adapter.listview.setResult(android.app.Activity.RESULT_OK, it);
        adapter.listview.closePopup();
    }
}
