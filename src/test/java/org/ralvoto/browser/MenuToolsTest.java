/*
 * Drives the browser activity under Robolectric through its options menu grid, the exit dialog,
 * the tools screen, the preferences screen and the orientation sensor. Each test starts from a
 * freshly set-up activity and reaches a screen through helpers that stack on one another:
 * chooseMenuItem opens the menu and taps a cell, openTools follows the started tools activity, and
 * useTool taps a tool and feeds its result back to the browser. Helpers idle the main looper after
 * each input, so posted work has run before any assertion. The exit tests swap in a security
 * manager that turns a process exit into an exception, and the teardown always removes it.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import java.security.Permission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.preference.BrowserPreferences;
import org.ralvoto.browser.ui.HistoryActivity;
import org.ralvoto.browser.ui.MostOftenAccessActivity;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The options menu grid, the exit dialog, the tools screen and the preferences screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuToolsTest {

    /**
     * Kept as a field so tests can pause, resume or destroy the same activity, or replace it with
     * a rebuilt one.
     */
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity browser;

    @Before
    public void start() {
        // Marking the coverflow guide as shown means menu paths that would first start the guide
        // go straight to their screen; the history guide test calls reset to get the guide back.
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        browser = controller.get();
        idle();
        BrowserSettings.setCoverflowGuideShown(browser);
    }

    /**
     * Runs even when a test fails inside exitWith, so a leftover manager that blocks exits never
     * carries into the next test.
     */
    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A quick swipe in from the start page's right edge near its top. */
    private void swipeFromRightEdgeTop() {
        View content = browser.findViewById(R.id.startpage_content_toolbar);
        // The swipe starts two pixels inside the right edge at y 20, moves 80 px every 10 ms to x
        // minus 240 by t plus 30, then lifts at x minus 260 at t plus 40, which makes a short,
        // fast stroke.
        float x = BrowserSettings.getScreenWidth() - 2;
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 3; i++) {
            content.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 80 * i, 20, 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - 260, 20, 0));
        // Lets the menu popup that the gesture posts become visible before callers check it.
        idle();
    }

    /**
     * Sends a full down and up pair, since a handler may react only on key up, then idles so the
     * result is visible.
     */
    private static void key(View view, int code) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    private static PopupWindow menu() {
        // Robolectric records the most recent popup on the application, so this is whatever menu
        // was shown last, open or already dismissed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static GridView grid() {
        // Relies on the menu's grid being the first child of the popup's content view.
        return (GridView) ((android.view.ViewGroup) menu().getContentView()).getChildAt(0);
    }

    /** Opens the menu with the Menu key and taps the item with that id. */
    static void chooseMenuItem(BrowserActivity browser, int itemId) {
        browser.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        GridView grid = grid();
        // There is no break, so every cell whose adapter id matches is clicked; the assertion
        // after the loop then requires the tap to have closed the menu.
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getAdapter().getItemId(i) == itemId) {
                grid.performItemClick(null, i, itemId);
            }
        }
        idle();
        assertFalse(menu().isShowing());
    }

    private void openPage(String address) {
        EditText url = (EditText) browser.findViewById(R.id.title_url);
        url.performClick();
        url.setText(address);
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // Robolectric's WebView loads nothing itself, so the shadow fires the page-finished
        // callbacks that the browser waits on before treating the address as the current page.
        shadowOf(browser.getCurrentWebView()).performSuccessfulPageLoadClientCallbacks();
        idle();
    }

    private BrowserTool openTools() {
        chooseMenuItem(browser, R.id.tools_menu_id);
        return PopUpListTest.follow(browser, BrowserTool.class, 8);
    }

    /** Taps the tool with that label on the tools screen; false if it has none. */
    private static boolean tap(BrowserTool tools, int label) {
        GridView grid = (GridView) tools.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            // Tool cells use the label's string resource id as their adapter item id, which is why
            // a string id can be matched here.
            if (grid.getAdapter().getItemId(i) == label) {
                grid.performItemClick(null, i, label);
                return true;
            }
        }
        return false;
    }

    private void useTool(int label) {
        BrowserTool tools = openTools();
        assertTrue(tap(tools, label));
        // Hands the tool's result back to the browser as if the tools activity had finished with
        // it.
        PopUpListTest.returnResult(tools, browser);
    }

    private static Dialog shownDialog() {
        // Idles first so a dialog that was posted rather than shown at once is on screen before it
        // is fetched.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void menuOpensFromTheSwipeAndTheMenuKeyAndClosesAgain() {
        swipeFromRightEdgeTop();
        assertTrue(menu().isShowing());
        GridView grid = grid();
        // Six cells are expected, and the loop below checks each label in grid order and that each
        // icon has a background drawable.
        assertEquals(6, grid.getCount());
        String[] labels = { "Most visited", "Exit", "Downloads", "History", "Settings", "Tools" };
        for (int i = 0; i < labels.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], ((TextView) cell.findViewById(R.id.title)).getText().toString());
            assertNotNull(((android.widget.ImageView) cell.findViewById(R.id.imageView)).getBackground());
        }
        // Pressing Menu again while the grid has the keys closes the popup, so the key toggles it.
        key(grid, KeyEvent.KEYCODE_MENU);
        assertFalse(menu().isShowing());

        browser.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertTrue(menu().isShowing());
        // Back is delivered to the popup window's root view, where the popup itself handles it.
        key(menu().getContentView().getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(menu().isShowing());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        openPage("http://example.org/news");
        chooseMenuItem(browser, R.id.most_often_menu_id);
        PopUpListTest.follow(browser, MostOftenAccessActivity.class, 6);

        chooseMenuItem(browser, R.id.preferences_menu_id);
        BrowserPreferences preferences = PopUpListTest.follow(browser, BrowserPreferences.class, 3);
        assertEquals("http://example.org/news", preferences.getIntent().getStringExtra("currentPage"));

        chooseMenuItem(browser, R.id.access_history_menu_id);
        PopUpListTest.follow(browser, HistoryActivity.class, 9);

        chooseMenuItem(browser, R.id.tools_menu_id);
        // With a page open the tools screen is started with type 0, while
        // toolsScreenOffersPageInfoOnlyOverAPage sees type 1 without one.
        assertEquals(0, PopUpListTest.follow(browser, BrowserTool.class, 8).getIntent().getIntExtra("type", -1));

        chooseMenuItem(browser, R.id.exit_browser_menu_id);
        Dialog exit = shownDialog();
        assertNotNull(exit.findViewById(R.id.checkBox1));
        assertNotNull(exit.findViewById(R.id.checkBox2));
        // Choosing Exit only shows the dialog and starts no activity for a result.
        assertNull(shadowOf(browser).getNextStartedActivityForResult());
    }

    @Test
    public void historyFromTheMenuShowsTheGuideOnceFirst() {
        BrowserSettings.reset();
        chooseMenuItem(browser, R.id.access_history_menu_id);
        Intent guide = shadowOf(browser).getNextStartedActivity();
        assertEquals(BrowserGuideOnCoverflowClick.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the intent the browser started, and tapping its content is what
        // lets the history screen follow.
        BrowserGuideOnCoverflowClick shown = Robolectric.buildActivity(BrowserGuideOnCoverflowClick.class, guide).setup().get();
        shown.findViewById(android.R.id.content).performClick();
        PopUpListTest.follow(browser, HistoryActivity.class, 9);

        // A second choice goes to history directly, which shows the guide appears only once.
        chooseMenuItem(browser, R.id.access_history_menu_id);
        PopUpListTest.follow(browser, HistoryActivity.class, 9);
    }

    private void insertHistory(String url) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        // Stored with bookmark 0, so the row counts as plain history that the exit option may
        // delete.
        values.put("visits", 2);
        values.put("date", System.currentTimeMillis());
        values.put("bookmark", 0);
        browser.getContentResolver().insert(BookmarkTable.CONTENT_URI, values);
    }

    private boolean hasRow(String url) {
        Cursor cursor = browser.getContentResolver().query(BookmarkTable.CONTENT_URI,
                BookmarkTable.PROJECTION, "url = ?", new String[] { url }, null);
        try {
            // moveToFirst is false on an empty cursor, so any row with that url makes this true;
            // the cursor is closed even when the query throws.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Presses the exit dialog's OK with the boxes set so; true if the browser then ended. */
    private boolean exitWith(boolean cache, boolean history) {
        chooseMenuItem(browser, R.id.exit_browser_menu_id);
        Dialog dialog = shownDialog();
        ((CheckBox) dialog.findViewById(R.id.checkBox1)).setChecked(cache);
        ((CheckBox) dialog.findViewById(R.id.checkBox2)).setChecked(history);
        // checkExit throws so System.exit cannot end the test JVM, and the empty checkPermission
        // lets every other check pass, including the later removal of this manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog.findViewById(0x1001).performClick();
            // Reaching this line means the click did not exit, which counts as a failure to end.
            return false;
        } catch (SecurityException exit) {
            // True only for exit status 0 with the activity also finishing; any other status
            // returns false.
            return exit.getMessage().equals("exit 0") && browser.isFinishing();
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void exitClearsWhatIsCheckedAndEnds() {
        openPage("http://example.org/read");
        insertHistory("http://example.org/read");
        // Taken before exiting so the same WebView's clear-cache flag can be read afterwards.
        WebView webView = browser.getCurrentWebView();
        assertTrue(exitWith(true, true));
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertFalse(hasRow("http://example.org/read"));
        // Both checked boxes are also stored as the clear-on-exit settings.
        assertTrue(BrowserSettings.isClearCacheOnExit(browser));
        assertTrue(BrowserSettings.isClearHistoryOnExit(browser));
    }

    @Test
    public void exitWithoutTheBoxesKeepsCacheAndHistoryAndCancelKeepsBrowsing() {
        openPage("http://example.org/read");
        insertHistory("http://example.org/read");
        chooseMenuItem(browser, R.id.exit_browser_menu_id);
        Dialog dialog = shownDialog();
        // After the dialog closes the browser must still be running, which shows this button
        // leaves without exiting.
        dialog.findViewById(0x1003).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(browser.isFinishing());

        WebView webView = browser.getCurrentWebView();
        assertTrue(exitWith(false, false));
        assertFalse(shadowOf(webView).wasClearCacheCalled());
        assertTrue(hasRow("http://example.org/read"));
        // The unchecked history box is stored as false as well.
        assertFalse(BrowserSettings.isClearHistoryOnExit(browser));
    }

    @Test
    public void toolsScreenOffersPageInfoOnlyOverAPage() {
        BrowserTool tools = openTools();
        assertEquals(1, tools.getIntent().getIntExtra("type", -1));
        // Without a page, tapping page info leaves the tools screen open, while cancel finishes it
        // with no result intent.
        assertTrue(tap(tools, R.string.tool_info));
        assertFalse(tools.isFinishing());
        assertTrue(tap(tools, R.string.tool_cancel));
        assertTrue(tools.isFinishing());
        assertNull(shadowOf(tools).getResultIntent());

        openPage("http://example.org/about");
        useTool(R.string.tool_info);
        Dialog info = shownDialog();
        // Over a loaded page, page info opens a dialog showing the current address.
        assertEquals("http://example.org/about", ((TextView) info.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void findToolCountsAndStepsThroughThePagesMatches() {
        openPage("http://example.org/recipes");
        // Replaces the page body so the search runs over two paragraphs whose words differ only in
        // letter case.
        browser.getCurrentWebView().loadDataWithBaseURL("http://example.org/recipes",
                "<p>Lemon tart</p><p>lemon pie</p>", "text/html", "utf-8", null);
        useTool(R.string.tool_find);
        // Gives the find bar a second of posted work to appear before its views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        EditText input = (EditText) browser.findViewById(R.id.edit);
        TextView count = (TextView) browser.findViewById(R.id.matches);
        input.getText().append("lemon");
        // Both Lemon and lemon match, so the count reads 1/2; next steps to 2/2 and then wraps to
        // 1/2, and previous wraps back to 2/2.
        assertEquals("1/2 matches", count.getText().toString());
        browser.findViewById(R.id.next).performClick();
        assertEquals("2/2 matches", count.getText().toString());
        browser.findViewById(R.id.next).performClick();
        assertEquals("1/2 matches", count.getText().toString());
        browser.findViewById(R.id.previous).performClick();
        assertEquals("2/2 matches", count.getText().toString());
        // The text becomes lemonade, which matches nothing, so the count falls to 0/0.
        input.getText().append("ade");
        assertEquals("0/0 matches", count.getText().toString());

        input.showContextMenu();
        Intent edit = shadowOf(browser).getNextStartedActivity();
        // The edit field's context menu opens as a list activity started with type 11 and holding
        // four items.
        assertEquals(11, edit.getIntExtra("type", 0));
        PopUpListview menu = Robolectric.buildActivity(PopUpListview.class, edit).setup().get();
        ListView items = (ListView) menu.findViewById(R.id.listView);
        assertEquals(4, items.getAdapter().getCount());
        items.getAdapter().getView(0, null, items).findViewById(R.id.normal_button).performClick();
        // The first item's effect is posted, so the looper runs 400 ms before the selection is
        // checked; it then spans the whole eight-character text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(0, input.getSelectionStart());
        assertEquals("lemonade".length(), input.getSelectionEnd());

        View bar = browser.findViewById(R.id.findControls);
        ((View) bar.getParent()).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((View) bar.getParent()).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back, sent before the input method sees it, removes the find bar from the layout.
        assertNull(browser.findViewById(R.id.findControls));

        useTool(R.string.tool_find);
        browser.findViewById(R.id.close).performClick();
        assertNull(browser.findViewById(R.id.findControls));
    }

    /** The colour at the point as the view draws itself. */
    private static int pixel(View view, int x, int y) {
        // Draws the view into an ARGB_8888 bitmap of its own size, so the coordinates are relative
        // to the view; this needs the native graphics mode set on the test.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fullScreenToolHidesTheBarsUntilItsCancel() {
        openPage("http://example.org/wide");
        useTool(R.string.tool_fullscreen);
        assertTrue(BrowserActivity.isFullScreen());
        // Full screen both sets the window flag and hides the title bar, while a separate exit
        // control is shown over the page.
        assertTrue((browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.INVISIBLE, browser.getTitleBarView().getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.web_show_toolbar).getVisibility());

        BrowserTool tools = openTools();
        // While in full screen the tools screen offers the cancel-full-screen tool in place of the
        // full-screen one.
        assertFalse(tap(tools, R.string.tool_fullscreen));
        assertTrue(tap(tools, R.string.tool_cancel_fullscreen));
        PopUpListTest.returnResult(tools, browser);
        assertFalse(BrowserActivity.isFullScreen());
        assertEquals(View.VISIBLE, browser.getTitleBarView().getVisibility());

        useTool(R.string.tool_fullscreen);
        View exit = browser.findViewById(R.id.web_show_toolbar);
        // The centre of the exit control, taken before it is hidden, is used to check its old spot
        // afterwards.
        int x = exit.getLeft() + exit.getWidth() / 2;
        int y = exit.getTop() + exit.getHeight() / 2;
        exit.performClick();
        idle();
        assertFalse(BrowserActivity.isFullScreen());
        assertEquals(View.VISIBLE, browser.getTitleBarView().getVisibility());
        assertEquals(View.GONE, exit.getVisibility());
        View content = browser.findViewById(R.id.web_content_toolbar);
        // Once the control is gone, the content container must draw the same colour there as its
        // inner layout, so nothing is left painted over that point.
        assertEquals(pixel(content.findViewById(R.id.layout), x, y), pixel(content, x, y));
    }

    @Test
    public void lockToolHoldsTheOrientationAndUnlockFreesIt() {
        useTool(R.string.tool_lock_screen_oritation);
        assertTrue(BrowserSettings.getInstance().isOrientationLocked(browser));
        assertEquals(browser.getString(R.string.rotate_forbid), ShadowToast.getTextOfLatestToast());
        // Locking holds portrait and shows the forbid toast; unlocking returns control to the
        // sensor and shows the permitted toast.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.getRequestedOrientation());
        useTool(R.string.tool_unlock_screen_oritation);
        assertFalse(BrowserSettings.getInstance().isOrientationLocked(browser));
        assertEquals(browser.getString(R.string.rotate_permitted), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, browser.getRequestedOrientation());
    }

    @Test
    public void convertCodeToolLoadsThroughTheServiceAndShowsThePageAddress() {
        useTool(R.string.tool_gate);
        assertTrue(UrlRewriter.getInstance().isEnabled());
        openPage("http://example.org/long?q=a&hl=en");
        String loaded = shadowOf(browser.getCurrentWebView()).getLastLoadedUrl();
        // With rewriting on, the page loads through the service address with the original address
        // percent-encoded as its u parameter, while the address bar still shows the original.
        assertEquals("http://gxc.google.com.hk/gwt/n?u=http%3A%2F%2Fexample.org%2Flong%3Fq%3Da%26hl%3Den", loaded);
        assertEquals("http://example.org/long?q=a&hl=en",
                ((EditText) browser.findViewById(R.id.title_url)).getText().toString());
        // Opening a service address directly shows the u parameter's value in the bar, and a
        // trailing percent sign stays unchanged.
        openPage("http://gxc.google.com.hk/gwt/n?u=http://example.org/100%");
        assertEquals("http://example.org/100%", ((EditText) browser.findViewById(R.id.title_url)).getText().toString());

        useTool(R.string.tool_gate);
        assertFalse(UrlRewriter.getInstance().isEnabled());
        openPage("http://example.org/plain");
        // Tapping the same tool again turns rewriting off, so addresses load unchanged.
        assertEquals("http://example.org/plain", shadowOf(browser.getCurrentWebView()).getLastLoadedUrl());
    }

    @Test
    public void helpToolShowsTheGuide() {
        useTool(R.string.tool_help);
        assertEquals(BrowserGuideOnCoverflowClick.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void preferenceChangedOnTheScreenIsWhatTheBrowserReads() {
        chooseMenuItem(browser, R.id.preferences_menu_id);
        BrowserPreferences preferences = PopUpListTest.follow(browser, BrowserPreferences.class, 3);
        ListView list = preferences.getListView();
        String[] keys = { "orientation_sensor", "convert_code_switch" };
        for (String key : keys) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof android.preference.Preference
                        && key.equals(((android.preference.Preference) item).getKey())) {
                    // Each preference is clicked through the list with its row view, which toggles
                    // a checkbox preference just as a tap would.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        }
        idle();
        // The sensor setting is read as soon as it changes, but the rewriting switch takes effect
        // only after the browser is paused and resumed.
        assertFalse(BrowserSettings.getInstance().isOrientationSensorEnabled(browser));
        controller.pause().resume();
        assertTrue(UrlRewriter.getInstance().isEnabled());
    }

    @Test
    public void browserListensForTurnsOnlyWhileInFront() {
        controller.pause().stop().destroy();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the activity is rebuilt, so the new activity finds a
        // sensor to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BrowserSettings.getInstance().setOrientationLocked(browser, true);
        // The test expects this stored lock value to be applied as landscape when the rebuilt
        // activity is created.
        BrowserSettings.getInstance().setLockedOrientation(browser, 2);
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        // One listener is registered while the activity is resumed, and pausing removes all of
        // them.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
