/*
 * Click handler for the page menu popup, chosen by the button's Integer tag. Tags 0 and 1 finish
 * the popup and open the add-bookmark or add-to-home-screen screen with page data from the popup's
 * launch intent. Tag 2 sends message 86115 to the browser activity and closes the popup, and other
 * tags do nothing.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

final class PopUpMenuListener implements View.OnClickListener {
    final PopUpListview listview;

    PopUpMenuListener(final PopUpListview l) {
        listview = l;
    }

    @Override
    public final void onClick(final View view) {
        final int id = ((Integer) view.getTag()).intValue();
        final Intent it = listview.getIntent();
        final Intent newit = new Intent();
        switch (id) {
        case 0:
        {
            // Calling overridePendingTransition right after finish() applies the hold and
            // popup_exit animations instead of the default ones.
            listview.finish();
            listview.overridePendingTransition(R.anim.hold, R.anim.popup_exit);

            newit.setClass(listview, AddBookmarkActivity.class);
            // The title, url, touch_icon_url and thumbnail extras are copied one by one into a
            // fresh intent, so no other extras from the popup's intent are passed on.
            newit.putExtra("title", it.getStringExtra("title"));
            newit.putExtra("url", it.getStringExtra("url"));
            newit.putExtra("touch_icon_url", it.getStringExtra("touch_icon_url"));
            newit.putExtra("thumbnail", (Parcelable) it.getParcelableExtra("thumbnail"));
            listview.startActivity(newit);
            break;
        }
        case 1:
        {
            listview.finish();
            listview.overridePendingTransition(R.anim.hold, R.anim.popup_exit);

            newit.setClass(listview, AddHomeScreen.class);
            newit.putExtra("title", it.getStringExtra("title"));
            newit.putExtra("url", it.getStringExtra("url"));
            newit.putExtra("touch_icon_url", it.getStringExtra("touch_icon_url"));
            newit.putExtra("thumbnail", (Parcelable) it.getParcelableExtra("thumbnail"));
            listview.startActivity(newit);
            break;
        }
        case 2:
            BrowserActivity.getInstance().sendMessageDelayed(86115, 0, null, 300);
            listview.closePopup();
            break;

        // Unknown tags neither set a result nor close the popup.
        default:
            break;
        }
    }
}
