/*
 * Click handler that reports a cancelled result to whoever started the popup, then closes it.
 */
package org.ralvoto.browser;

import android.view.View;

final class PopUpCancelListener implements View.OnClickListener {
    final PopUpListview listview;

    PopUpCancelListener(final PopUpListview l) {
        listview = l;
    }

    @Override
    public final void onClick(final View view) {
        listview.setResult(android.app.Activity.RESULT_CANCELED);
        listview.closePopup();
    }
}
