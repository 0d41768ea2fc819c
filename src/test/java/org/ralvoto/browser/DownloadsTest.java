/*
 * Tests downloads end to end. A local HttpServer logs each request's method, path, user agent,
 * cookie and referer, and serves a fixed report, a 404, and a slow stream that the test can
 * release. A link goes through the tab's DownloadListener into the download provider. The test
 * then runs DownloadService by hand and polls the row until its status changes. After that it
 * drives DownloadPage's rows, dialogs and popup menus. The request log and one service controller
 * are shared by all the steps of a test.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.download.DownloadConstants;
import org.ralvoto.browser.download.DownloadPage;
import org.ralvoto.browser.download.DownloadReceiver;
import org.ralvoto.browser.download.DownloadService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Downloads from a link on the page to the file, and the download list with its actions. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Served as the report's body and compared against the saved file and both byte counts.
     */
    private static final byte[] REPORT = "a report of forty bytes, more or less..".getBytes();

    private HttpServer server;
    private String base;
    /**
     * serve runs on the server's threads, so each add is made while holding the list's lock.
     */
    private final List<String> requests = new ArrayList<String>();
    /** Released by the test to let the slow file go on. */
    private volatile boolean slowMayEnd;
    private BrowserActivity browser;
    /**
     * Built on the first runService call and reused after that, so the same service instance
     * handles a resume.
     */
    private ServiceController<DownloadService> service;

    @Before
    public void start() throws IOException {
        // Port 0 picks a free port; base is built from the real one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle();
        // Robolectric registers the manifest's receivers with their actions only, so a row
        // address would match no filter; registered here as the manifest declares it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("org.ralvoto.browser.DOWNLOAD_NOTIFICATION_CLICKED");
        filter.addAction(Intent.ACTION_DELETE);
        filter.addDataScheme("content");
        RuntimeEnvironment.getApplication().registerReceiver(new DownloadReceiver(), filter);
    }

    @After
    public void stop() {
        // The slow stream is released first, so its loop stops writing before the service is
        // destroyed and the server stops.
        slowMayEnd = true;
        if (service != null) {
            service.destroy();
        }
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (requests) {
            // An entry reads like "GET /files/report ua=TestAgent/1 cookie=session=42
            // referer=<base>/page.html"; a missing header shows as null.
            requests.add(exchange.getRequestMethod() + " " + path + " ua=" + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie")
                    + " referer=" + exchange.getRequestHeaders().getFirst("Referer"));
        }
        // With the JDK server, a length of -1 sends headers with no body. HEAD and the 404 use it.
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (path.equals("/missing")) {
            exchange.sendResponseHeaders(404, -1);
        } else if (path.equals("/files/report")) {
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            // The attachment filename is the source of the "report.pdf" hint.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
            exchange.sendResponseHeaders(200, head ? -1 : REPORT.length);
            if (!head) {
                exchange.getResponseBody().write(REPORT);
            }
        } else if (path.equals("/files/slow.bin")) {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            // A length of 0 means the JDK server sends a chunked body of unknown size.
            exchange.sendResponseHeaders(200, 0);
            OutputStream body = exchange.getResponseBody();
            try {
                // Up to 400 chunks of 1000 bytes, 20 ms apart: about 400,000 bytes over about 8
                // seconds, unless slowMayEnd is set. The flushes let current_bytes grow while the
                // download is still running.
                for (int i = 0; i < 400 && !slowMayEnd; i++) {
                    body.write(new byte[1000]);
                    body.flush();
                    Thread.sleep(20);
                }
            } catch (InterruptedException | IOException e) {
                // the client went away
            }
        }
        // Reached on every path, including addresses the handler does not serve, so each exchange
        // ends.
        exchange.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 tries 20 ms apart, about 8 seconds, idling the main looper each time so posted
        // work runs. The final assert fails the test when the time runs out.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The page's engine hands the tab a link to download, as a tap on it would. */
    private void linkDownloaded(String path, String type) {
        // The cookie and the loaded page are set first, so the requests can be checked for
        // session=42 and this referer.
        CookieManager.getInstance().setCookie(base, "session=42");
        browser.getCurrentTab().getWebView().loadUrl(base + "/page.html");
        DownloadListener listener = shadowOf(browser.getCurrentTab().getWebView()).getDownloadListener();
        // The arguments are url, user agent, no content disposition, the given MIME type (null for
        // an unknown type), and a length of 0.
        listener.onDownloadStart(base + path, "TestAgent/1", null, type, 0);
    }

    /** Runs the service that the store started, as Android would. */
    private void runService() {
        // Takes the service intent that the store queued and checks that it targets
        // DownloadService. Each call uses one queued intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(DownloadService.class, started).create();
        }
        service.startCommand(0, 1);
    }

    /**
     * Returns null when no row has this id, which is how the tests check deletions.
     */
    private ContentValues row(long id) {
        Cursor cursor = browser.getContentResolver().query(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, id),
                null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues values = new ContentValues();
            android.database.DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        } finally {
            cursor.close();
        }
    }

    private long lastId() {
        Cursor cursor = browser.getContentResolver().query(DownloadConstants.CONTENT_URI, new String[] { "_id" },
                null, null, "_id DESC");
        try {
            // -1 when the table is empty.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private int status(long id) {
        ContentValues row = row(id);
        // -1 for a missing row, so a wait on a deleted row does not throw.
        return row == null ? -1 : row.getAsInteger("status");
    }

    private long download(String path, String type) throws InterruptedException {
        // The row shows up only after the listener's work has run, so the test waits for the
        // newest id to change before reading it and starting the service.
        long before = lastId();
        linkDownloaded(path, type);
        waitFor(() -> lastId() != before);
        long id = lastId();
        runService();
        return id;
    }

    @Test
    public void linkOfKnownTypeIsFetchedIntoTheDownloadFolderTwice() throws Exception {
        long id = download("/files/report", "application/pdf");
        waitFor(() -> status(id) == 200);
        ContentValues first = row(id);
        assertEquals("report.pdf", first.getAsString("hint"));
        assertEquals("application/pdf", first.getAsString("mimetype"));
        File file = new File(first.getAsString("_data"));
        assertArrayEquals(REPORT, Files.readAllBytes(file.toPath()));
        assertEquals("report.pdf", file.getName());
        assertEquals(REPORT.length, (long) first.getAsLong("total_bytes"));
        assertEquals(REPORT.length, (long) first.getAsLong("current_bytes"));
        // The GET must carry the listener's user agent, the cookie set for base, and the page as
        // referer.
        assertTrue(requests.contains("GET /files/report ua=TestAgent/1 cookie=session=42 referer=" + base + "/page.html"));

        long again = download("/files/report", "application/pdf");
        waitFor(() -> status(again) == 200);
        // A second download of the same name gets "report-1.pdf", and the first file is kept.
        assertEquals("report-1.pdf", new File(row(again).getAsString("_data")).getName());
        assertTrue(file.exists());
    }

    @Test
    public void linkWithoutATypeAsksTheServerFirst() throws Exception {
        long id = download("/files/report", null);
        // With no type given, the first request is a HEAD. The hint is then known before the GET,
        // and the MIME type once the download finishes.
        assertTrue(requests.get(0).startsWith("HEAD /files/report ua=TestAgent/1 cookie=session=42"));
        assertEquals("report.pdf", row(id).getAsString("hint"));
        waitFor(() -> status(id) == 200);
        assertEquals("application/pdf", row(id).getAsString("mimetype"));

        long missing = download("/missing", null);
        waitFor(() -> status(missing) == 404);
        // A 404 leaves the row with no file path.
        assertNull(row(missing).getAsString("_data"));
    }

    private DownloadPage openList() {
        MenuToolsTest.chooseMenuItem(browser, R.id.view_downloads_menu_id);
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(DownloadPage.class.getName(), started.getComponent().getClassName());
        DownloadPage page = Robolectric.buildActivity(DownloadPage.class, started).setup().get();
        idle();
        return page;
    }

    private static View row(DownloadPage page, int group, int child) {
        ExpandableListView list = (ExpandableListView) page.findViewById(android.R.id.list);
        list.expandGroup(group);
        idle();
        // The packed child position becomes a flat position. Subtracting the first visible
        // position gives its index among the laid-out children. The group is expanded first so the
        // child has a flat position at all.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu with a long press and picks the item with that label. */
    private void choose(DownloadPage page, View row, String label) {
        row.performLongClick();
        PopUpListview popup = PopUpListTest.follow(page, PopUpListview.class, 3);
        ListView buttons = (ListView) popup.findViewById(R.id.listView);
        // Each button whose label matches is clicked. A label that matches none clicks nothing,
        // and the test goes on.
        for (int i = 0; i < buttons.getAdapter().getCount(); i++) {
            Button button = (Button) buttons.getAdapter().getView(i, null, buttons).findViewById(R.id.normal_button);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        PopUpListTest.returnResult(popup, page);
    }

    @Test
    public void emptyListClosesWithItsButtonAndBack() {
        DownloadPage page = openList();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        // With no downloads, the clear button is disabled; the title bar's right button closes the
        // page, and so does back.
        assertFalse(page.findViewById(R.id.download_toolbar).findViewById(R.id.title_tool_bar_left_button).isEnabled());
        page.findViewById(R.id.download_titlebar).findViewById(R.id.title_tool_bar_right_button).performClick();
        assertTrue(page.isFinishing());

        page = openList();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void finishedDownloadOpensInItsApplicationAndDeletes() throws Exception {
        long id = download("/files/report", "application/pdf");
        waitFor(() -> status(id) == 200);
        File file = new File(row(id).getAsString("_data"));
        DownloadPage page = openList();
        assertEquals(View.GONE, page.findViewById(R.id.empty).getVisibility());
        View row = row(page, 0, 0);
        assertEquals("report.pdf", text(row, R.id.download_title));
        assertEquals("Download complete", text(row, R.id.complete_text));

        choose(page, row, "Open");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other started activities, such as the popup, sit in the same queue, so they are skipped
        // until the VIEW intent.
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(view);
        assertEquals("application/pdf", view.getType());
        // The opened address is read through the resolver and must give the same bytes that were
        // served.
        assertArrayEquals(REPORT, readAll(view.getData()));

        // The row is looked up again, since the list may have been rebuilt after the first action.
        choose(page, row(page, 0, 0), "Delete");
        idle();
        assertNull(row(id));
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
    }

    private byte[] readAll(Uri uri) throws IOException {
        try (java.io.InputStream in = browser.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void runningDownloadPausesResumesAndCancels() throws Exception {
        long id = download("/files/slow.bin", "application/octet-stream");
        // The test waits for status 192 with some bytes written before opening the list; after
        // Pause it waits for 193.
        waitFor(() -> status(id) == 192 && row(id).getAsLong("current_bytes") > 0);
        DownloadPage page = openList();
        View row = row(page, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_progress).getVisibility());

        choose(page, row, "Pause");
        waitFor(() -> status(id) == 193);
        long kept = row(id).getAsLong("current_bytes");

        choose(page, row(page, 0, 0), "Resume");
        // Resume starts the service again, so its queued intent must be run. The new bytes must
        // come from a fresh GET of the slow file.
        runService();
        waitFor(() -> status(id) == 192 && row(id).getAsLong("current_bytes") > kept);
        assertTrue(requests.get(requests.size() - 1).startsWith("GET /files/slow.bin"));

        choose(page, row(page, 0, 0), "Pause");
        waitFor(() -> status(id) == 193);
        File file = new File(row(id).getAsString("_data"));
        assertTrue(file.exists());
        // Cancel removes both the row and the partly written file.
        choose(page, row(page, 0, 0), "Cancel download");
        assertNull(row(id));
        assertFalse(file.exists());
    }

    @Test
    public void failedDownloadShowsItsErrorAndClears() throws Exception {
        long missing = download("/missing", "application/pdf");
        waitFor(() -> status(missing) == 404);
        DownloadPage page = openList();
        ExpandableListView list = (ExpandableListView) page.findViewById(android.R.id.list);
        View row = row(page, 0, 0);
        // The click is given the row's own position and id, as a tap would.
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Download unsuccessful", ((TextView) error.findViewById(R.id.title_view)).getText().toString());
        error.dismiss();

        ContentValues full = new ContentValues();
        // Status 492 is written straight into the row; after the refresh, the same click shows
        // "Out of storage" instead of "Download unsuccessful".
        full.put("status", 492);
        browser.getContentResolver().update(ContentUris.withAppendedId(DownloadConstants.CONTENT_URI, missing), full, null, null);
        idle();
        row = row(page, 0, 0);
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        idle();
        Dialog diskFull = ShadowDialog.getLatestDialog();
        assertEquals("Out of storage", ((TextView) diskFull.findViewById(R.id.title_view)).getText().toString());
        diskFull.dismiss();

        choose(page, row(page, 0, 0), "Clear from list");
        assertNull(row(missing));
    }

    @Test
    public void clearButtonDeletesFinishedAndMenuKeyCancelsUnfinished() throws Exception {
        long done = download("/files/report", "application/pdf");
        waitFor(() -> status(done) == 200);
        long slow = download("/files/slow.bin", "application/octet-stream");
        // A third download is queued behind the running one. The test expects it still unfinished
        // when the menu cancels.
        long waiting = download("/files/report", "application/pdf");
        waitFor(() -> status(slow) == 192);
        DownloadPage page = openList();

        View clear = page.findViewById(R.id.download_toolbar).findViewById(R.id.title_tool_bar_left_button);
        assertTrue(clear.isEnabled());
        clear.performClick();
        idle();
        // The dialog's button with id 0x1001 confirms. The finished row is then gone, and the
        // running one stays.
        ShadowDialog.getLatestDialog().findViewById(0x1001).performClick();
        idle();
        assertNull(row(done));
        assertNotNull(row(slow));

        // The menu key opens a popup whose first item, once confirmed in its dialog, removes both
        // unfinished rows.
        page.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        PopUpListview popup = PopUpListTest.follow(page, PopUpListview.class, 1);
        ListView buttons = (ListView) popup.findViewById(R.id.listView);
        buttons.getAdapter().getView(0, null, buttons).findViewById(R.id.normal_button).performClick();
        PopUpListTest.returnResult(popup, page);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(0x1001).performClick();
        idle();
        assertNull(row(slow));
        assertNull(row(waiting));
    }
}
