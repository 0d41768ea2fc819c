/*
 * Click handler for the title menu popup. It posts the clicked button's Integer tag to the browser
 * activity as message 86120 with a delay of 300, sets an OK result with no intent, and closes the
 * popup.
 */
package org.ralvoto.browser;

import android.util.Log;
import android.view.View;

final class TitleMenuListener implements View.OnClickListener {
    final PopUpListAdapter adapter;

    TitleMenuListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        Log.i("================================= ", "Title context menu id " + (Integer) view.getTag());
        BrowserActivity.getInstance().postMessageWithData(86120, ((Integer) view.getTag()).intValue(), null, null, 300);
        adapter.listview.setResult(android.app.Activity.RESULT_OK);
        adapter.listview.closePopup();
    }
}
