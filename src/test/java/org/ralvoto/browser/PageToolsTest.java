/*
 * Robolectric tests of the page's tools: the JavaScript error console, the dial popup for pages of
 * a bookmarked host with a phone, the long-press popups that open PopUpListview, and network
 * broadcasts reaching the tabs' engines. Tests drive the browser through its URL bar and through
 * the clients set on the current WebView's shadow, then idle the main looper so posted work runs
 * before they assert. Saving a link and setting a wallpaper finish off the main thread, so waitFor
 * polls with short sleeps and idles between them. The image comes from a local HttpServer.
 * ShadowPictureWallpaperManager records the pictures set, and ShadowSizedWebView records network
 * availability.
 */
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
import android.app.WallpaperManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.Button;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.download.DownloadConstants;
import org.ralvoto.provider.BookmarkTable;
import org.ralvoto.stubs.ShadowPictureWallpaperManager;
import org.ralvoto.stubs.ShadowSizedWebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The page's tools: the JavaScript console, phone links and the network state. */
@RunWith(RobolectricTestRunner.class)
public class PageToolsTest {

    /**
     * Kept so tests can pause the activity and check what stops or hides when it is paused.
     */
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
        // The current view's load callbacks are run before the new address is entered.
        shadowOf(browser.getCurrentWebView()).performSuccessfulPageLoadClientCallbacks();
        EditText url = (EditText) browser.findViewById(R.id.title_url);
        url.performClick();
        url.setText(address);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Lets the work posted by the load reach the UI before the caller asserts.
        idle();
    }

    private void console(String message, int line) {
        // The chrome client the browser installed on the current view.
        WebChromeClient client = shadowOf(browser.getCurrentWebView()).getWebChromeClient();
        // The source name and line number make up the row's first line; 14 gives "app.js:14".
        client.onConsoleMessage(new ConsoleMessage(message, "app.js", line, ConsoleMessage.MessageLevel.ERROR));
    }

    @Test
    public void consoleListsThePagesMessagesAndRunsAScript() {
        openPage("http://example.org/app");
        // The console preference is still off, so this message is dropped and the container stays
        // empty.
        console("ignored while the console is off", 1);
        ViewGroup container = (ViewGroup) browser.findViewById(R.id.error_console);
        assertEquals(0, container.getChildCount());

        // commit writes the preference before the next message arrives, so from here messages are
        // kept.
        PreferenceManager.getDefaultSharedPreferences(browser).edit().putBoolean("error_console", true).commit();
        console("x is not defined", 12);
        console("y is not defined", 14);
        TextView header = (TextView) browser.findViewById(R.id.error_console_header_id);
        ListView list = (ListView) browser.findViewById(R.id.error_console_list_id);
        // The message list starts collapsed; each click on the header toggles it.
        assertEquals(View.GONE, list.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two rows: the message sent while the console was off is not among them.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("app.js:14", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("y is not defined", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        EditText script = (EditText) browser.findViewById(R.id.error_console_eval_text_id);
        script.setText("alert(1)");
        // The eval button loads the typed text as a javascript: URL and then empties the field.
        browser.findViewById(R.id.error_console_eval_button_id).performClick();
        assertEquals("javascript:alert(1)", shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());
        assertEquals("", script.getText().toString());
        header.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    private static PopupWindow latestPopup() {
        // The most recent PopupWindow the application created.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pageOfABookmarkedHostWithAPhoneOffersToDialIt() {
        // A bookmark on host shop.example.com with a phone number.
        ContentValues values = new ContentValues();
        values.put("url", "http://shop.example.com/");
        values.put("title", "Shop");
        values.put("bookmark", 1);
        values.put("phone", "5551234");
        browser.getContentResolver().insert(BookmarkTable.CONTENT_URI, values);

        openPage("http://www.shop.example.com/item");
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // Clicking the popup starts a chooser that wraps a tel: intent with the stored number.
        popup.getContentView().performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("tel:5551234", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // A host without a phone hides the popup; so does an entry that is not an address (353),
        // and pausing the activity (356).
        openPage("http://nophone.org/");
        assertFalse(popup.isShowing());
        openPage("http://www.shop.example.com/item");
        assertTrue(popup.isShowing());
        openPage("two words");
        assertFalse(popup.isShowing());
        openPage("http://www.shop.example.com/item");
        controller.pause();
        assertFalse(popup.isShowing());
    }

    /**
     * A long press in the page on what the engine's hit test names (the engine ends a long press
     * outside editable text in the view's context menu); the popup it opens.
     */
    private PopUpListview longPress(int type, String extra) {
        // The hit test result is set before the menu opens, because the long press acts on what
        // the hit test names.
        shadowOf(browser.getCurrentWebView()).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        browser.getCurrentWebView().showContextMenu();
        idle();
        // The browser only records the start; the test builds PopUpListview from that intent so
        // the popup gets the same extras.
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(PopUpListview.class.getName(), started.getComponent().getClassName());
        PopUpListview popup = Robolectric.buildActivity(PopUpListview.class, started).setup().get();
        idle();
        return popup;
    }

    private static List<String> labels(PopUpListview popup) {
        // Reads the text of each row's normal_button, in adapter order.
        ListView list = (ListView) popup.findViewById(R.id.listView);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((Button) list.getAdapter().getView(i, null, list).findViewById(R.id.normal_button)).getText().toString());
        }
        return labels;
    }

    /** Presses the popup's button with that label, then lets the browser act on it. */
    private static void choose(PopUpListview popup, String label) {
        ListView list = (ListView) popup.findViewById(R.id.listView);
        // The label must be one that labels(popup) returns; that index picks the row whose button
        // is clicked.
        list.getAdapter().getView(labels(popup).indexOf(label), null, list).findViewById(R.id.normal_button).performClick();
        // Advancing the clock by 400 ms runs delayed work the button posts; the popup must be
        // finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void longPressOnALinkOpensItInThisNewOrABackgroundTab() {
        openPage("http://example.org/list");
        // Loads a page with the link, whose text later shows as the popup's title.
        browser.getCurrentWebView().loadDataWithBaseURL("http://example.org/list",
                "<p><a href=\"http://example.org/next\">Next page</a></p>", "text/html", "utf-8", null);
        PopUpListview popup = longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.org/next");
        assertEquals("[Open, Open in new tab, Open in background tab, Save link]", labels(popup).toString());
        assertEquals("Next page", popup.title);
        // In the background: a second tab at index 1 loads the link while tab 0 stays current.
        choose(popup, "Open in background tab");
        assertEquals(2, browser.getTabCount());
        assertEquals(0, browser.getCurrentTabIndex());
        assertEquals("http://example.org/next", shadowOf(browser.getTab(1).getWebView()).getLastLoadedUrl());

        // In a new tab: a third tab opens and becomes current at index 2.
        choose(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.org/next"), "Open in new tab");
        assertEquals(3, browser.getTabCount());
        assertEquals(2, browser.getCurrentTabIndex());
        assertEquals("http://example.org/next", browser.getCurrentWebView().getUrl());

        browser.getCurrentWebView().loadDataWithBaseURL("http://example.org/next",
                "<a href=\"http://example.org/last\">Last</a>", "text/html", "utf-8", null);
        // Open loads the link in the current tab; the tab count stays at 3.
        choose(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.org/last"), "Open");
        assertEquals(3, browser.getTabCount());
        assertEquals("http://example.org/last", browser.getCurrentWebView().getUrl());

        // Save link adds a download row, written off the main thread, so the cursor is requeried
        // until the row appears.
        choose(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.org/last"), "Save link");
        Cursor row = browser.getContentResolver().query(DownloadConstants.CONTENT_URI, new String[] { "uri" }, null, null, null);
        waitFor(() -> { row.requery(); return row.getCount() == 1; });
        row.moveToFirst();
        assertEquals("http://example.org/last", row.getString(0));
        row.close();
    }

    /**
     * Up to 200 tries of a 20 ms sleep and an idle, about 4 s in all, then a final check that
     * fails if the condition is still false. An interrupt fails the test.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void longPressOnAnImageSetsItAsWallpaperOrLockScreenPicture() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the picture's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8 by 6 PNG; the width of 8 is checked once the wallpaper is set.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            // Closing ends the exchange once the body is written.
            exchange.close();
        });
        server.start();
        try {
            String picture = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
            openPage("http://example.org/gallery");
            PopUpListview popup = longPress(WebView.HitTestResult.IMAGE_TYPE, picture);
            assertEquals("[Save image, Save background image, Set as wallpaper, Set as lock screen picture]",
                    labels(popup).toString());
            choose(popup, "Set as wallpaper");
            // Set as wallpaper sets only the system picture; the lock screen picture stays null.
            waitFor(() -> ShadowPictureWallpaperManager.pictureFor(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(8, ShadowPictureWallpaperManager.pictureFor(WallpaperManager.FLAG_SYSTEM).getWidth());
            assertNull(ShadowPictureWallpaperManager.pictureFor(WallpaperManager.FLAG_LOCK));
            waitFor(() -> "The picture is set".equals(ShadowToast.getTextOfLatestToast()));

            choose(longPress(WebView.HitTestResult.IMAGE_TYPE, picture), "Set as lock screen picture");
            waitFor(() -> ShadowPictureWallpaperManager.pictureFor(WallpaperManager.FLAG_LOCK) != null);
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void longPressOnANumberAMailOrAnAddressStartsItsApplication() {
        openPage("http://example.org/contact");
        PopUpListview popup = longPress(WebView.HitTestResult.PHONE_TYPE, "5551234");
        assertEquals("[Dial, Add to contacts]", labels(popup).toString());
        choose(popup, "Dial");
        // The popup activity starts the dial intent, so its own shadow is checked, not the
        // browser's.
        assertEquals("tel:5551234", shadowOf(popup).getNextStartedActivity().getDataString());

        popup = longPress(WebView.HitTestResult.PHONE_TYPE, "5551234");
        choose(popup, "Add to contacts");
        assertEquals("5551234", shadowOf(popup).getNextStartedActivity().getStringExtra("phone"));

        popup = longPress(WebView.HitTestResult.EMAIL_TYPE, "ann@example.org");
        choose(popup, "Send email");
        assertEquals("mailto:ann@example.org", shadowOf(popup).getNextStartedActivity().getDataString());

        popup = longPress(WebView.HitTestResult.GEO_TYPE, "1 Main St");
        choose(popup, "Map");
        // The address goes into the geo query with spaces written as "+".
        assertEquals("geo:0,0?q=1+Main+St", shadowOf(popup).getNextStartedActivity().getDataString());

        // From here, starting an intent that no activity resolves throws. The last choice passes
        // only if the popup still finishes without letting that escape.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(longPress(WebView.HitTestResult.EMAIL_TYPE, "ann@example.org"), "Send email");
    }

    private void network(boolean available) {
        // available sets both the available and the connected flag of a connected Wi-Fi network.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, available, available);
        // Sets the type name by reflection, since newInstance does not set it.
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        // Sends the connectivity broadcast with the network info as its extra, the way the system
        // does.
        browser.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    @Test
    public void everyTabHearsWhenTheNetworkGoesAndComesBack() {
        // A second tab, so the check covers more than the current tab.
        browser.createNewTab();
        network(false);
        for (int i = 0; i < browser.getTabCount(); i++) {
            ShadowSizedWebView engine = Shadow.extract(browser.getTab(i).getWebView());
            assertFalse(engine.isNetworkAvailable());
        }
        network(true);
        ShadowSizedWebView engine = Shadow.extract(browser.getTab(1).getWebView());
        assertTrue(engine.isNetworkAvailable());

        // Once paused, the browser no longer passes the broadcast on: the engine keeps reporting
        // the network as available.
        controller.pause();
        network(false);
        assertTrue(engine.isNetworkAvailable());
    }
}
