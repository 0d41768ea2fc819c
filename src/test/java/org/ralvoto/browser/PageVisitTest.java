/*
 * Robolectric tests that loading a page through the URL bar records a visit in the bookmark
 * provider, and that a bookmarked page stores its touch icon. visit enters the address and idles
 * the main looper; row looks up the url's row with BookmarkTable.PROJECTION, and tests read its
 * columns by index, so their meaning follows that projection's order. The touch icon is served by
 * a local HttpServer and fetched off the main thread. The test polls until the tab's
 * touchIconLoader clears before reading the stored icon.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageVisitTest {

    private static BrowserActivity start() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the load callbacks for the page the new tab opened with, before any test visit.
        shadowOf(activity.getCurrentTab().getWebView()).performSuccessfulPageLoadClientCallbacks();
        return activity;
    }

    /** The user enters the address; the engine loads the page through the tab's clients. */
    private static WebView visit(BrowserActivity activity, String address) {
        EditText url = (EditText) activity.findViewById(R.id.title_url);
        url.performClick();
        url.setText(address);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getCurrentTab().getWebView();
    }

    private static Cursor row(BrowserActivity activity, String url) {
        Cursor cursor = activity.getContentResolver().query(BookmarkTable.CONTENT_URI,
                BookmarkTable.PROJECTION, "url = ?", new String[] { url }, null);
        // Fails unless the url has a row; the cursor is left on that row, and the caller closes
        // it.
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void eachPageLoadCountsAVisit() {
        BrowserActivity activity = start();
        visit(activity, "http://example.org/a");
        Cursor first = row(activity, "http://example.org/a");
        // Column 2 is the visit count, 1 after the first load; column 4, the bookmark flag, is 0;
        // column 3 holds a positive value and column 5 the address.
        assertEquals(1, first.getInt(2));
        assertTrue(first.getLong(3) > 0);
        assertEquals(0, first.getInt(4));
        assertEquals("http://example.org/a", first.getString(5));
        first.close();

        // A second load of the same address updates the same row: 2 visits, and still one row.
        visit(activity, "http://example.org/a");
        Cursor second = row(activity, "http://example.org/a");
        assertEquals(2, second.getInt(2));
        assertEquals(1, second.getCount());
        second.close();
    }

    @Test
    public void bookmarkedPageKeepsItsTouchIcon() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            BrowserActivity activity = start();
            ContentValues bookmark = new ContentValues();
            bookmark.put("url", "http://example.org/b");
            bookmark.put("title", "B");
            bookmark.put("bookmark", 1);
            // The bookmark row exists before the visit, so the icon has a bookmarked row to be
            // stored in.
            activity.getContentResolver().insert(BookmarkTable.CONTENT_URI, bookmark);
            WebView webView = visit(activity, "http://example.org/b");

            String icon = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            // Reports the icon's address through the chrome client, as the engine would.
            shadowOf(webView).getWebChromeClient().onReceivedTouchIconUrl(webView, icon, false);
            // Up to 100 rounds of 50 ms, about 5 s. Each idle lets the loader's result posted to
            // the main thread run, and the field is null once it is done.
            for (int i = 0; i < 100 && activity.getCurrentTab().touchIconLoader != null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(activity.getCurrentTab().touchIconLoader);
            Cursor cursor = row(activity, "http://example.org/b");
            // Column 8 holds the stored icon.
            assertNotNull(cursor.getBlob(8));
            cursor.close();
        } finally {
            server.stop(0);
        }
    }
}
