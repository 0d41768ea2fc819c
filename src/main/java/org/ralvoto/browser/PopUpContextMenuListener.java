/*
 * Handles clicks on the web-page context menu popup, using the clicked button's Integer tag to
 * pick the action. Open-style items go through the popup's own handler. Save, download and image
 * items are posted to the browser activity together with the current WebView. Mail, phone, contact
 * and map items launch other applications, and any other item is returned to the caller. The
 * "context_menu_extra" string from the popup's launch intent supplies the link, address or number
 * each action uses.
 */
package org.ralvoto.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.HashMap;

final class PopUpContextMenuListener implements View.OnClickListener {
    final PopUpListview listview;

    PopUpContextMenuListener(final PopUpListview l) {
        listview = l;
    }

    @Override
    public final void onClick(final View view) {
        final BrowserActivity tab = BrowserActivity.getInstance();
        final WebView webView = tab.getCurrentWebView();
        final String extra = listview.getIntent().getStringExtra("context_menu_extra");

        // The tag was set from the item's listenerType by PopUpListAdapter.getView and must be an
        // Integer for this cast.
        final int id = ((Integer) view.getTag()).intValue();
        switch (id) {
        case R.id.open_context_menu_id:
        case R.id.open_newtab_context_menu_id:
        case R.id.app_newtab_context_menu_id:
        case R.id.browser_background_newtab_context_menu_id:
        case R.id.browser_newtab_context_menu_id:
        case R.id.app_context_menu_id: {
            // Only the item id travels here, as arg1. PopUpListHandler answers message 9029 by
            // posting 86102 to the browser activity with the url and title it last stored.
            final Message message = listview.popupHandler.obtainMessage(9029, id, 0, null);
            listview.popupHandler.sendMessage(message);
            break;
        }
        case R.id.save_link_context_menu_id:
            // Without a current WebView nothing is posted, though the popup still closes. The map
            // carries the WebView under "webview" and the bundle carries the target under "url";
            // arg1 tells the item types apart.
            if (webView != null) {
                final HashMap<String, WebView> map = new HashMap<String, WebView>();
                map.put("webview", webView);
                final Bundle b = new Bundle();
                b.putString("url", extra);
                tab.postMessageWithData(86102, R.id.save_link_context_menu_id, map, b, 300);
            }
            break;

        case R.id.save_bkg_image_context_menu_id:
            if (webView != null) {
                final HashMap<String, WebView> map = new HashMap<String, WebView>();
                map.put("webview", webView);
                final Bundle b = new Bundle();
                b.putString("url", extra);
                tab.postMessageWithData(86102, R.id.save_bkg_image_context_menu_id, map, b, 300);
            }
            break;

        case R.id.email_context_menu_id: {
            // Prefixes the extra with the mailto: scheme as it stands, without encoding it.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebView.SCHEME_MAILTO + extra));
            startActivity(intent, "Email Context Menu");
            break;
        }
        case R.id.dial_context_menu_id: {
            // Same pattern with the tel: scheme, so the dialer receives the number unchanged.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebView.SCHEME_TEL + extra));
            startActivity(intent, "Dial Context Menu");
            break;
        }
        // Add the phone number to a contact
        case 2131362085: {
            final Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            // The extra is URL-decoded first, so an escaped number such as %2B1 reaches the
            // contact editor as +1.
            intent.putExtra("phone", Uri.decode(extra));
            intent.setType("vnd.android.cursor.item/contact");
            startActivity(intent, "Contact Context Menu");
            break;
        }
        case R.id.download_context_menu_id:
            // Posts the same message as the save items; arg1 tells them apart, and nothing is
            // posted without a WebView.
            if (webView != null) {
                final HashMap<String, WebView> map = new HashMap<String, WebView>();
                map.put("webview", webView);
                final Bundle b = new Bundle();
                b.putString("url", extra);
                tab.postMessageWithData(86102, R.id.download_context_menu_id, map, b, 300);
            }
            break;

        case R.id.set_wallpaper_context_menu_id:
            if (webView != null) {
                final HashMap<String, WebView> map = new HashMap<String, WebView>();
                map.put("webview", webView);
                final Bundle b = new Bundle();
                b.putString("url", extra);
                tab.postMessageWithData(86102, R.id.set_wallpaper_context_menu_id, map, b, 300);
            }
            break;

        case R.id.save_lockpic_context_menu_id:
            if (webView != null) {
                final HashMap<String, WebView> map = new HashMap<String, WebView>();
                map.put("webview", webView);
                final Bundle b = new Bundle();
                b.putString("url", extra);
                tab.postMessageWithData(86102, R.id.save_lockpic_context_menu_id, map, b, 300);
            }
            break;

        case R.id.map_context_menu_id: {
            // The query is URL-encoded.
            final Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + URLEncoder.encode(extra))
            );
            // For example, an extra of "coffee shop" yields geo:0,0?q=coffee+shop.
            startActivity(intent, "Map Context Menu");
            break;
        }
        case R.id.drop_down_context_menu_id:
            // Hands the extra to the browser activity as message 1001 with a delay of 300; no
            // result is set.
            BrowserActivity.getInstance().sendMessageDelayed(1001, 0, extra, 300);
            break;
        default:
            // Any other item, such as a download's, goes back to the caller as the result.
            listview.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("id", id));
            break;
        }

        // Reached after every branch, so the popup closes on any click, including when work was
        // only queued.
        listview.closePopup();
    }

    /** Starts the intent's application; with none to handle it, this is only logged. */
    private void startActivity(final Intent intent, final String tag) {
        try {
            listview.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.i(tag, "Can't find activity to handle intent");
        }
    }
}
