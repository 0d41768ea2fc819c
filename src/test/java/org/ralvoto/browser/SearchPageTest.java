/*
 * Drives the search page through real touch and key events on the title bar's search field. Each
 * test starts a set-up BrowserActivity with two earlier searches stored through the content
 * provider. The helpers tap, press Enter, read the suggestion rows and look up a stored search's
 * date. A search is checked by taking the ACTION_VIEW intent the browser started, handing it back
 * with newIntent, and confirming the current WebView loaded that address.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The search page from the title bar's search field: suggestions, engines and the search. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    /**
     * The provider table that holds the earlier searches. The tests insert into it and read dates
     * from it through this URI.
     */
    private static final Uri SEARCHES = Uri.parse("content://org.ralvoto.browser/searches");

    private ActivityController<BrowserActivity> controller;
    private BrowserActivity browser;
    private EditText field;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        browser = controller.get();
        idle();
        // The dates make lemon pie the newer of the two, which fixes the order of the rows the
        // tests expect.
        searched("lemon tart", 1000);
        searched("lemon pie", 2000);
        field = (EditText) browser.findViewById(R.id.title_search);
    }

    private void searched(String query, long date) {
        ContentValues values = new ContentValues();
        values.put("search", query);
        values.put("date", date);
        browser.getContentResolver().insert(SEARCHES, values);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down and an up 50 ms apart at height 10, then idles so click handlers the view
     * posted can run.
     */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    private void openSearchPage() {
        tap(field, field.getWidth() / 2f);
        // View mode 4 is the search page, as Start's PAGES table names the modes.
        assertEquals(4, browser.getViewMode());
    }

    private ListView suggestions() {
        return (ListView) browser.findViewById(R.id.suggestions);
    }

    private List<String> rows() {
        ListView list = suggestions();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so the text comes
            // from the data rather than from what is on screen.
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text1)).getText().toString());
        }
        return rows;
    }

    /** The address that the search opened; Android hands it to the one browser. */
    private String searchedAddress() {
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // Delivering the intent back to the running activity checks that the browser itself loads
        // the searched address.
        controller.newIntent(intent);
        idle();
        assertEquals(intent.getDataString(), shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());
        return intent.getDataString();
    }

    private void pressEnter() {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private long date(String query) {
        Cursor cursor = browser.getContentResolver().query(SEARCHES, new String[] { "date" }, "search = ?",
                new String[] { query }, null);
        try {
            // Returns -1 when no stored search matches the query exactly.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void searchPageOpensFromTheFieldAndClosesWithCancelAndBack() {
        openSearchPage();
        View searchTitle = browser.findViewById(R.id.search_title_content);
        // On the search page, the title bar view is moved under the search title container.
        assertEquals(searchTitle, browser.getTitleBarView().getParent());
        assertEquals(View.VISIBLE, suggestions().getVisibility());
        browser.findViewById(R.id.title_cancel).performClick();
        idle();
        // Mode 2 is the start page. Cancel and Back both return there.
        assertEquals(2, browser.getViewMode());

        openSearchPage();
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(2, browser.getViewMode());
    }

    @Test
    public void typingListsTheEarlierSearchesThatStartWithIt() {
        searched("apple", 3000);
        openSearchPage();
        // The rows are newest first: apple at 3000, lemon pie at 2000, lemon tart at 1000.
        assertEquals("[apple, lemon pie, lemon tart]", rows().toString());
        field.getText().append("lemon");
        idle();
        assertEquals("[lemon pie, lemon tart]", rows().toString());
        field.getText().append("s");
        idle();
        // The text is now lemons, and no stored search starts with it, so the list is empty.
        assertEquals(0, suggestions().getAdapter().getCount());
    }

    @Test
    public void enterSearchesTheEncodedQueryWithTheFirstEngineAndKeepsIt() {
        openSearchPage();
        pressEnter();
        // An empty field makes Enter start nothing.
        assertNull(shadowOf(browser).getNextStartedActivity());

        field.getText().append("a&b c");
        pressEnter();
        // The query is form-encoded, so & becomes %26 and the space becomes +. The address shows
        // that the first engine's pattern was used.
        assertEquals("http://www.baidu.com/s?wd=a%26b+c", searchedAddress());
        // The search is kept with a date later than both seeded ones.
        assertTrue(date("a&b c") > 2000);
    }

    @Test
    public void aChosenEngineSearchesTheNextQuery() {
        openSearchPage();
        // A tap at x 2, at the field's left edge, opens the engine chooser instead of acting on
        // the text.
        tap(field, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = (GridView) dialog.findViewById(R.id.corpus_grid);
        assertEquals(7, grid.getAdapter().getCount());
        View bing = grid.getAdapter().getView(6, null, grid);
        assertEquals("Bing", ((TextView) bing.findViewById(R.id.source_label)).getText().toString());
        // Bing is the last of the seven engines, at position 6. Choosing it makes its label the
        // field's hint.
        grid.performItemClick(bing, 6, 6);
        idle();
        assertEquals("Bing", field.getHint().toString());

        field.getText().append("pie");
        pressEnter();
        assertEquals("http://www.bing.com/search?q=pie", searchedAddress());
    }

    @Test
    public void rowsSearchOnATapAndGiveTheirTextToTheFieldWithRefineOrKeys() {
        openSearchPage();
        ListView list = suggestions();
        // Row 1 is lemon tart. Its icon2 button copies the row's text into the field without
        // searching.
        View row = list.getChildAt(1);
        row.findViewById(R.id.icon2).performClick();
        assertEquals("lemon tart", field.getText().toString());

        // The tap at height 10 falls in the first row. The address shows that the row's own query,
        // lemon pie, is searched.
        tap(list, list.getWidth() / 3f);
        assertEquals("http://www.baidu.com/s?wd=lemon+pie", searchedAddress());

        row = list.getChildAt(0);
        row.requestFocus();
        // DPAD_RIGHT moves focus from the row to its icon2 button, and DPAD_LEFT moves it back.
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(row.findViewById(R.id.icon2).isFocused());
        row.findViewById(R.id.icon2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(row.isFocused());

        list.requestFocus();
        list.setSelection(1);
        // Enter on the selected row 1 searches that row's text, lemon tart.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("http://www.baidu.com/s?wd=lemon+tart", searchedAddress());
    }
}
