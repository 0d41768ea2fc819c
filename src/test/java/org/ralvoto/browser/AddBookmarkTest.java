/*
 * Checks the web toolbar's add button against a Robolectric browser. Setup serves a generated PNG
 * from a local HttpServer, loads PAGE, and reports that server's address as the page's touch icon.
 * Each test presses the add button, follows the popup to AddBookmarkActivity (item 0) or
 * AddHomeScreen (item 1), and checks the toast, the bookmark and layout rows, the desktop, or the
 * sent broadcasts. The server is stopped after each test.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web toolbar's add button: the page goes to the bookmarks or to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AddBookmarkTest {

    /**
     * Used as the typed address, the history entry and the url filter of bookmark(), so all three
     * must stay equal.
     */
    private static final String PAGE = "http://example.org/news";

    private HttpServer server;
    private BrowserActivity browser;

    /** A loaded page that names a touch icon, served on this machine. */
    @Before
    public void openPage() throws Exception {
        // The 16x16 PNG is encoded once, and every request gets the same bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port; the real port is read back when the icon
        // address is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/touch.png", exchange -> {
            // The exact PNG length is sent as the content length, so the client reads the whole
            // icon and then sees the body end.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();

        // Setup, then an idle main looper, so work the activity posts at start has run before the
        // title bar is used.
        browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText url = (EditText) browser.findViewById(R.id.title_url);
        url.performClick();
        url.setText(PAGE);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = browser.getCurrentTab().getWebView();
        // The shadow WebView fetches nothing, so the page is pushed into history and the success
        // callbacks are run by hand, as a finished load at PAGE.
        shadowOf(webView).pushEntryToHistory(PAGE);
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        // The icon address goes through the tab's chrome client, so the add screens can fetch it
        // from the local server.
        shadowOf(webView).getWebChromeClient().onReceivedTouchIconUrl(webView,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/touch.png", false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Takes the next activity that `from` started, fails if there is none or its class differs,
     * and builds it with that intent so its extras arrive. Each call uses up one queued intent.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The add button, then the popup's item. */
    private <T extends Activity> T choose(int item, Class<T> type) {
        // The add button starts the popup; item 0 leads to AddBookmarkActivity and item 1 to
        // AddHomeScreen in these tests.
        browser.findViewById(R.id.toolbar_add).performClick();
        PopUpListview popup = follow(browser, PopUpListview.class);
        ListView list = (ListView) popup.findViewById(R.id.listView);
        // The row is built straight from the adapter, not from the laid-out list, so its button
        // can be clicked without layout. The popup must close on the click.
        list.getAdapter().getView(item, null, list).findViewById(R.id.normal_button).performClick();
        assertTrue(popup.isFinishing());
        return follow(popup, type);
    }

    /**
     * The title bar's right button: disabled while the title is empty and saving on click, as the
     * tests show.
     */
    private static View right(Activity screen) {
        return screen.findViewById(R.id.addbookmark_titlebar).findViewById(R.id.title_tool_bar_right_button);
    }

    private Cursor bookmark() {
        // Bookmarked rows for PAGE only; the caller closes the cursor.
        Cursor cursor = browser.getContentResolver().query(BookmarkTable.CONTENT_URI,
                BookmarkTable.PROJECTION, "url = ? AND bookmark = 1", new String[] { PAGE }, null);
        assertNotNull(cursor);
        return cursor;
    }

    @Test
    public void addBookmarkSavesThePageWithItsTouchIconOnTheDesktop() throws Exception {
        AddBookmarkActivity add = choose(0, AddBookmarkActivity.class);
        EditText title = (EditText) add.findViewById(R.id.addbookmark_edittext);
        assertEquals(browser.getCurrentTab().getWebView().getTitle(), title.getText().toString());
        // The icon is fetched from the local server, so the shown drawable is only compared once
        // downloadedIcon is set.
        PopUpListTest.waitFor(() -> add.downloadedIcon != null);
        ImageView icon = (ImageView) add.findViewById(R.id.addbookmark_icon);
        // The very bitmap that was downloaded is shown, not a copy.
        assertSame(add.downloadedIcon, ((BitmapDrawable) icon.getDrawable()).getBitmap());

        // An empty title disables the save button, and any text enables it again.
        title.setText("");
        assertFalse(right(add).isEnabled());
        title.setText("News");
        assertTrue(right(add).isEnabled());
        right(add).performClick();

        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.added_to_bookmarks), ShadowToast.getTextOfLatestToast());
        Cursor cursor = bookmark();
        assertTrue(cursor.moveToFirst());
        // Column 5 holds the title typed by the user, not the page's title. Both blob columns must
        // be filled.
        assertEquals("News", cursor.getString(5));
        assertNotNull(cursor.getBlob(8));
        assertNotNull(cursor.getBlob(7));
        long id = cursor.getLong(0);
        cursor.close();
        // The new bookmark must get exactly one layoutdetails row of type 1 whose main_id is its
        // _id.
        Cursor placed = browser.getContentResolver().query(
                Uri.parse("content://" + BookmarkTable.AUTHORITY + "/layoutdetails"),
                new String[] { "_id" }, "type = 1 AND main_id = ?", new String[] { String.valueOf(id) }, null);
        assertEquals(1, placed.getCount());
        placed.close();
        // The browser is told, and its desktop loads the new icon.
        ViewGroup desktop = (ViewGroup) browser.findViewById(R.id.workspace);
        // Saving must reach the open browser: the test waits until the workspace's first child
        // holds a view whose text is "News".
        PopUpListTest.waitFor(() -> desktop.getChildCount() > 0 && ((ViewGroup) desktop.getChildAt(0)).getChildCount() > 0
                && "News".equals(((TextView) ((ViewGroup) desktop.getChildAt(0)).getChildAt(0)).getText().toString()));
    }

    @Test
    public void theTitleGivenToABookmarkOutlastsTheNextVisit() {
        AddBookmarkActivity add = choose(0, AddBookmarkActivity.class);
        ((EditText) add.findViewById(R.id.addbookmark_edittext)).setText("Grandma's Soup");
        right(add).performClick();
        // Loading the same page again must not overwrite the saved title or change column 2.
        EditText url = (EditText) browser.findViewById(R.id.title_url);
        url.performClick();
        url.setText(PAGE);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();

        Cursor cursor = bookmark();
        assertTrue(cursor.moveToFirst());
        assertEquals("Grandma's Soup", cursor.getString(5));
        assertEquals(1, cursor.getInt(2));
        cursor.close();
    }

    @Test
    public void backAndCancelSaveNothing() throws Exception {
        AddBookmarkActivity add = choose(0, AddBookmarkActivity.class);
        // Back key on the bookmark screen, then its left button, then back on the home-screen
        // screen: each closes its screen.
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(add.isFinishing());

        add = choose(0, AddBookmarkActivity.class);
        add.findViewById(R.id.addbookmark_titlebar).findViewById(R.id.title_tool_bar_left_button).performClick();
        assertTrue(add.isFinishing());

        AddHomeScreen home = choose(1, AddHomeScreen.class);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());

        // None of the three closes saves anything: no bookmark row and no broadcast at all.
        Cursor cursor = bookmark();
        assertEquals(0, cursor.getCount());
        cursor.close();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void addToHomeScreenSendsAShortcutThatOpensThePage() throws Exception {
        AddHomeScreen home = choose(1, AddHomeScreen.class);
        EditText title = (EditText) home.findViewById(R.id.addhomescreen_edittex);
        // The save button is only checked once iconReady is set.
        PopUpListTest.waitFor(() -> home.iconReady);
        assertTrue(right(home).isEnabled());
        title.setText("");
        assertFalse(right(home).isEnabled());
        title.setText("News");
        right(home).performClick();

        assertTrue(home.isFinishing());
        // Exactly one broadcast: the launcher's INSTALL_SHORTCUT, carrying a name, an icon and a
        // VIEW intent for PAGE aimed at BrowserActivity.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent install = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("News", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Intent.ACTION_VIEW, shortcut.getAction());
        assertEquals(PAGE, shortcut.getDataString());
        assertEquals(BrowserActivity.class.getName(), shortcut.getComponent().getClassName());
    }
}
