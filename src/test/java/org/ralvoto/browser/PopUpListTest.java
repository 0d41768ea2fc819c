/*
 * Robolectric tests of the clear actions that the history and most-visited screens offer through
 * PopUpListview, checked against the bookmark provider's rows. Setup inserts three rows: "visited"
 * (3 visits, now, not bookmarked), "marked" (2 visits, now, bookmarked) and "old" (1 visit, 30
 * days ago). Each screen is reached as the app does it: a swipe from the start page's left edge
 * makes the browser start an activity for a result. follow builds that activity from the recorded
 * intent, and returnResult hands the finished activity's result back, because Robolectric does
 * neither by itself. The public static helpers need only the activities passed to them.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.ui.ClearHistoryActivity;
import org.ralvoto.browser.ui.HistoryActivity;
import org.ralvoto.browser.ui.ListViewEx;
import org.ralvoto.browser.ui.MostOftenAccessActivity;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The list popup as the history and most-visited screens open it, and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class PopUpListTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private BrowserActivity browser;

    @Before
    public void startWithHistoryAndBookmarks() {
        browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long now = System.currentTimeMillis();
        insert("http://example.org/visited", 3, now, 0);
        insert("http://example.org/marked", 2, now, 1);
        // Thirty days back puts this row in a different date group from the two rows dated now.
        insert("http://example.org/old", 1, now - 30 * DAY, 0);
    }

    private void insert(String url, int visits, long date, int bookmark) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", url);
        values.put("visits", visits);
        values.put("date", date);
        values.put("bookmark", bookmark);
        browser.getContentResolver().insert(BookmarkTable.CONTENT_URI, values);
    }

    /** visits and bookmark of the url's row, or null when it is gone. */
    private int[] row(String url) {
        Cursor cursor = browser.getContentResolver().query(BookmarkTable.CONTENT_URI,
                BookmarkTable.PROJECTION, "url = ?", new String[] { url }, null);
        try {
            // Column 2 is the visit count and column 4 the bookmark flag.
            return cursor.moveToFirst() ? new int[] { cursor.getInt(2), cursor.getInt(4) } : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Waits for background work to reach the UI thread. The clock moves with each wait, so a
     * frame held back by a paused Choreographer (whose layout barrier stops other messages) runs.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms sleep and 20 ms of looper time, about 4 s, before the final
        // check fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A quick swipe in from the start page's left edge, at the height given. */
    public static void swipeFromLeftEdge(BrowserActivity browser, float y) {
        View content = browser.findViewById(R.id.startpage_content_toolbar);
        long t = SystemClock.uptimeMillis();
        // Starts 2 px from the left edge, then three moves 80 px apart, 10 ms apart, up to 242 px.
        // It lifts at 260 px after 40 ms, so the swipe is both long and fast.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 3; i++) {
            content.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 2 + 80 * i, y, 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 260, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started for a result, as Android does. */
    public static <T extends Activity> T follow(Activity from, Class<T> type, int requestCode) {
        // The next activity started for a result; its class and request code must match, or the
        // test fails here.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Built from the recorded intent, so the new activity sees the extras the caller put in
        // it.
        T next = Robolectric.buildActivity(type, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Hands the finished activity's result back to the one that started it. */
    public static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // Delivers the result code and intent the finished activity set, as Android would on its
        // return.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View popupButton(PopUpListview popup, int position) {
        ListView list = (ListView) popup.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list).findViewById(R.id.normal_button);
    }

    public static void pressLeft(Activity screen, int bar) {
        // The left button inside the given screen's toolbar.
        screen.findViewById(bar).findViewById(R.id.title_tool_bar_left_button).performClick();
    }

    private HistoryActivity openHistory() throws InterruptedException {
        swipeFromLeftEdge(browser, browser.findViewById(R.id.startpage_content_toolbar).getHeight() - 20);
        HistoryActivity history = follow(browser, HistoryActivity.class, 9);
        ListViewEx list = (ListViewEx) history.findViewById(R.id.history_listview);
        // The list's adapter is set after background loading, so the test waits for it.
        waitFor(() -> list.getAdapter() != null);
        return history;
    }

    @Test
    public void clearAllHistoryKeepsOnlyTheBookmarks() throws Exception {
        HistoryActivity history = openHistory();
        ListViewEx list = (ListViewEx) history.findViewById(R.id.history_listview);
        assertTrue(list.getAdapter().getCount() > 0);

        pressLeft(history, R.id.history_toolbar);
        // The clear popup is started with request code 1 and has a single button.
        PopUpListview popup = follow(history, PopUpListview.class, 1);
        assertEquals(1, ((ListView) popup.findViewById(R.id.listView)).getAdapter().getCount());
        popupButton(popup, 0).performClick();
        // The popup's result carries clear=true, which the history screen acts on once it receives
        // it.
        assertTrue(shadowOf(popup).getResultIntent().getBooleanExtra("clear", false));
        returnResult(popup, history);

        // Clearing all history deletes unbookmarked rows and keeps the bookmarked row with its
        // visits reset to 0; the list ends empty.
        assertEquals(null, row("http://example.org/visited"));
        assertEquals(null, row("http://example.org/old"));
        assertEquals(0, row("http://example.org/marked")[0]);
        assertEquals(1, row("http://example.org/marked")[1]);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void clearOneDateGroupLeavesTheOthers() throws Exception {
        HistoryActivity history = openHistory();
        ListViewEx groups = (ListViewEx) history.findViewById(R.id.history_listview);
        // Group 0 is the date group holding the two rows dated now, opened with request code 2.
        groups.performItemClick(null, 0, 0);
        ClearHistoryActivity group = follow(history, ClearHistoryActivity.class, 2);
        ListViewEx pages = (ListViewEx) group.findViewById(R.id.clear_history_listview);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());

        pressLeft(group, R.id.clear_history_toolbar);
        PopUpListview popup = follow(group, PopUpListview.class, 1);
        popupButton(popup, 0).performClick();
        returnResult(popup, group);

        // Only that group is cleared: "visited" is gone and "marked" loses its visits, while "old"
        // keeps its one visit.
        assertEquals(null, row("http://example.org/visited"));
        assertEquals(0, row("http://example.org/marked")[0]);
        assertEquals(1, row("http://example.org/old")[0]);
        assertEquals(0, pages.getAdapter().getCount());
    }

    @Test
    public void clearMostVisitedEmptiesTheBookmarkList() throws Exception {
        swipeFromLeftEdge(browser, 20);
        MostOftenAccessActivity mostVisited = follow(browser, MostOftenAccessActivity.class, 6);
        ListViewEx list = (ListViewEx) mostVisited.findViewById(R.id.more_often_listview);
        waitFor(() -> list.getAdapter() != null);
        // One entry, the only bookmarked row.
        assertEquals(1, list.getAdapter().getCount());

        pressLeft(mostVisited, R.id.more_often_toolbar);
        PopUpListview popup = follow(mostVisited, PopUpListview.class, 1);
        popupButton(popup, 0).performClick();
        returnResult(popup, mostVisited);

        // Clearing most visited deletes the bookmarked row outright and leaves unbookmarked
        // history as it was.
        assertEquals(null, row("http://example.org/marked"));
        assertEquals(3, row("http://example.org/visited")[0]);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void cancelAndBackChangeNothing() throws Exception {
        HistoryActivity history = openHistory();
        pressLeft(history, R.id.history_toolbar);
        PopUpListview popup = follow(history, PopUpListview.class, 1);
        // Cancel and Back both finish with RESULT_CANCELED, and no row changes.
        popup.findViewById(R.id.cancel_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
        returnResult(popup, history);

        pressLeft(history, R.id.history_toolbar);
        popup = follow(history, PopUpListview.class, 1);
        popup.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
        returnResult(popup, history);

        assertEquals(3, row("http://example.org/visited")[0]);
        assertEquals(1, row("http://example.org/old")[0]);
        assertFalse(row("http://example.org/marked") == null);
    }
}
