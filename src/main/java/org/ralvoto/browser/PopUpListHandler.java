/*
 * Handles the popup's own messages. Message 22136 stores a url and title from the message's data
 * bundle on the popup. Message 9029 posts those two values, with the item id from arg1, to the
 * browser activity as message 86102.
 */
package org.ralvoto.browser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class PopUpListHandler extends Handler {
    final PopUpListview listview;

    PopUpListHandler(final PopUpListview l) {
        super();
        listview = l;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 9029:
            final Bundle bundle = new Bundle();
            bundle.putString("url", listview.url);
            bundle.putString("title", listview.title);
            BrowserActivity.getInstance().postMessageWithData(86102, msg.arg1, null, bundle, 300);
            break;

        case 22136:
            final Bundle data = msg.getData();
            listview.url = (String) data.get("url");
            listview.title = (String) data.get("title");
            break;

        default:
            break;
        }
    }
}
