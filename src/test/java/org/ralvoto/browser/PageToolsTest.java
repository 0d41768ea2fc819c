package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.provider.BookmarkTable;
import org.ralvoto.stubs.ShadowSizedWebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The page's tools: the JavaScript console, phone links and the network state. */
@RunWith(RobolectricTestRunner.class)
public class PageToolsTest {

    private ActivityController<BrowserActivity> controller;
    private BrowserActivity browser;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        browser = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine runs the page's load callbacks for each address the tab loads. */
    private void openPage(String address) {
        shadowOf(browser.getCurrentWebView()).performSuccessfulPageLoadClientCallbacks();
        EditText url = (EditText) browser.findViewById(R.id.title_url);
        url.performClick();
        url.setText(address);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private void console(String message, int line) {
        WebChromeClient client = shadowOf(browser.getCurrentWebView()).getWebChromeClient();
        client.onConsoleMessage(new ConsoleMessage(message, "app.js", line, ConsoleMessage.MessageLevel.ERROR));
    }

    @Test
    public void consoleListsThePagesMessagesAndRunsAScript() {
        openPage("http://example.org/app");
        console("ignored while the console is off", 1);
        ViewGroup container = (ViewGroup) browser.findViewById(R.id.error_console);
        assertEquals(0, container.getChildCount());

        PreferenceManager.getDefaultSharedPreferences(browser).edit().putBoolean("error_console", true).commit();
        console("x is not defined", 12);
        console("y is not defined", 14);
        TextView header = (TextView) browser.findViewById(R.id.error_console_header_id);
        ListView list = (ListView) browser.findViewById(R.id.error_console_list_id);
        assertEquals(View.GONE, list.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("app.js:14", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("y is not defined", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        EditText script = (EditText) browser.findViewById(R.id.error_console_eval_text_id);
        script.setText("alert(1)");
        browser.findViewById(R.id.error_console_eval_button_id).performClick();
        assertEquals("javascript:alert(1)", shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());
        assertEquals("", script.getText().toString());
        header.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pageOfABookmarkedHostWithAPhoneOffersToDialIt() {
        ContentValues values = new ContentValues();
        values.put("url", "http://shop.example.com/");
        values.put("title", "Shop");
        values.put("bookmark", 1);
        values.put("phone", "5551234");
        browser.getContentResolver().insert(BookmarkTable.CONTENT_URI, values);

        openPage("http://www.shop.example.com/item");
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("tel:5551234", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        openPage("http://nophone.org/");
        assertFalse(popup.isShowing());
        openPage("http://www.shop.example.com/item");
        assertTrue(popup.isShowing());
        controller.pause();
        assertFalse(popup.isShowing());
    }

    private void network(boolean available) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, available, available);
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        browser.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    @Test
    public void everyTabHearsWhenTheNetworkGoesAndComesBack() {
        browser.createNewTab();
        network(false);
        for (int i = 0; i < browser.getTabCount(); i++) {
            ShadowSizedWebView engine = Shadow.extract(browser.getTab(i).getWebView());
            assertFalse(engine.isNetworkAvailable());
        }
        network(true);
        ShadowSizedWebView engine = Shadow.extract(browser.getTab(1).getWebView());
        assertTrue(engine.isNetworkAvailable());

        controller.pause();
        network(false);
        assertTrue(engine.isNetworkAvailable());
    }
}
