/*
 * Click handler that answers the popup's caller with an OK result carrying a true "delete" extra,
 * then closes the popup.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.view.View;

final class DeleteListener implements View.OnClickListener  {
    final PopUpListAdapter adapter;

    DeleteListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        final Intent it = new Intent();

        it.putExtra("delete", true);
        adapter.listview.setResult(android.app.Activity.RESULT_OK, it);
        adapter.listview.closePopup();
    }
}
