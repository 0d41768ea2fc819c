/*
 * Click handler for the web view edit popup. The clicked button's Integer tag goes to the browser
 * activity as message 86121 with a delay of 300, then an OK result with no intent is set and the
 * popup closes.
 */
package org.ralvoto.browser;

import android.util.Log;
import android.view.View;
import android.widget.Button;

final class WebViewEditListener implements View.OnClickListener {
    final PopUpListAdapter adapter;

    WebViewEditListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        Log.i("================================= ", "WEBVIEW_EDIT_CONTEXT_MENU id " + (Integer) view.getTag());

        Log.i("===========================", "onClick   button   " + view);
        Log.i("===========================", "onClick   button  text " + ((Button) view).getText());
        Log.i("===========================", "onClick   button  id " + (Integer) view.getTag());

        // The tag is the item's listenerType, as set in PopUpListAdapter.getView.
        BrowserActivity.getInstance().postMessageWithData(86121, ((Integer) view.getTag()).intValue(), null, null, 300);
        adapter.listview.setResult(android.app.Activity.RESULT_OK);
        adapter.listview.closePopup();
    }
}
