/*
 * Click handler for find-dialog popup buttons. It forwards the button's Integer tag to the browser
 * activity as message 86122, sets an OK result with no intent, and closes the popup.
 */
package org.ralvoto.browser;

import android.util.Log;
import android.view.View;
import android.widget.Button;

final class FindDialogListener implements View.OnClickListener {
    final PopUpListAdapter adapter;

    FindDialogListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        Log.i("================================= ", "FINDDIALOG_CONTEXT_MENU id " + ((Integer) view.getTag()).intValue());
        Log.i("===========================", "onClick   button   " + view);
        Log.i("===========================", "onClick   button  text " + ((Button) view).getText());
        Log.i("===========================", "onClick   button  id " + ((Integer) view.getTag()).intValue());

        // The tag is the item's listenerType, set by PopUpListAdapter.getView, so the casts above
        // depend on it being an Integer.
        BrowserActivity.getInstance().postMessageWithData(86122, ((Integer) view.getTag()).intValue(), null, null, 300);
        adapter.listview.setResult(android.app.Activity.RESULT_OK);
        adapter.listview.closePopup();
    }
}
