/*
 * Checks the title bar, tab switching and the cover flow guide through user-level actions on a
 * set-up BrowserActivity. Pages are opened by submitting the address field and then reporting the
 * load through the WebView shadow. Two-finger swipes are built from multi-pointer MotionEvents
 * with set times, and settle advances the main looper's clock so flip animations finish before
 * state is read. View modes use the numbers in Start's PAGES table: 1 cover flow, 2 start page, 3
 * web page.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Tabs and the title bar as a user switches, swipes, edits and leaves the guide. */
@RunWith(RobolectricTestRunner.class)
public class TabsTitleBarTest {

    private BrowserActivity browser;

    @Before
    public void start() {
        browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the flip animations run their frames, as a device's screen would. */
    private static void settle() {
        // Advances the looper clock two seconds, so animation frames and delayed posts up to then
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private EditText urlField() {
        return (EditText) browser.findViewById(R.id.title_url);
    }

    private String shownTitle() {
        return ((TextView) browser.getTitleBarView().findViewById(R.id.titlebar_text)).getText().toString();
    }

    private void openPage(String address) {
        urlField().performClick();
        urlField().setText(address);
        // IME_ACTION_GO submits the typed address, as the keyboard's Go key would.
        urlField().onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // Robolectric's WebView loads nothing. The address is put in its history and the success
        // callbacks run by hand so the tab takes the page's address and title.
        shadowOf(browser.getCurrentWebView()).pushEntryToHistory(address);
        shadowOf(browser.getCurrentWebView()).performSuccessfulPageLoadClientCallbacks();
        idle();
    }

    /**
     * Each point becomes one finger pointer whose id is its index. The event comes from the
     * touchscreen with no meta or button state and a precision of 1.
     */
    private static MotionEvent event(long down, long time, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(down, time, action, points.length, properties, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers 120 px apart, both moved by dx, dy within a quarter second. */
    private static void twoFingerSwipe(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // ACTION_POINTER_INDEX_SHIFT is 8, so second is 256. It marks the pointer-down and
        // pointer-up actions as belonging to pointer index 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, new float[] { x, y }));
        view.dispatchTouchEvent(event(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second,
                new float[] { x, y }, new float[] { x + 120, y }));
        for (int i = 1; i <= 4; i++) {
            // Four moves at t+50, 90, 130 and 170 each add a quarter of the offset. For dy 150,
            // the y offsets are 37.5, 75, 112.5 and 150.
            view.dispatchTouchEvent(event(t, t + 10 + 40 * i, MotionEvent.ACTION_MOVE,
                    new float[] { x + dx * i / 4, y + dy * i / 4 }, new float[] { x + 120 + dx * i / 4, y + dy * i / 4 }));
        }
        view.dispatchTouchEvent(event(t, t + 180, MotionEvent.ACTION_POINTER_UP | second,
                new float[] { x + dx, y + dy }, new float[] { x + 120 + dx, y + dy }));
        // The first finger lifts at t+190, inside the quarter second the gesture is meant to take.
        view.dispatchTouchEvent(event(t, t + 190, MotionEvent.ACTION_UP, new float[] { x + dx, y + dy }));
        idle();
    }

    @Test
    public void titleBarShowsTheTabThatIsShown() {
        openPage("http://example.org/first");
        String title = shownTitle();
        browser.workspace.getWebToolBar().findViewById(R.id.toolbar_coverflow).performClick();
        Intent guide = shadowOf(browser).getNextStartedActivity();
        Robolectric.buildActivity(BrowserGuideOnCoverflowClick.class, guide).setup().get()
                .findViewById(android.R.id.content).performClick();
        idle();
        assertEquals(1, browser.getViewMode());

        // Opening the current tab from cover flow must show its address and the same title as
        // before.
        browser.openItem(browser.getCurrentTab());
        idle();
        assertEquals(3, browser.getViewMode());
        assertEquals("http://example.org/first", urlField().getText().toString());
        assertEquals(title, shownTitle());

        browser.switchMode(1);
        // Switching to cover flow and finishing the fall leaves a second tab whose address field
        // is empty.
        browser.onFallFinished();
        idle();
        assertEquals(2, browser.getTabCount());
        assertEquals("", urlField().getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editingTheAddressOnAWebPageShowsTheBarOverTheDimmedPage() {
        openPage("http://example.org/page");
        long t = SystemClock.uptimeMillis();
        // A real down and up on the field puts the bar into address editing, rather than a
        // performClick.
        urlField().dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, new float[] { 20, 10 }));
        urlField().dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, new float[] { 20, 10 }));
        idle();
        View content = browser.findViewById(R.id.web_content_toolbar);
        View bar = browser.getTitleBarView();
        assertTrue(bar.getHeight() > 0);
        Bitmap window = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(window));
        Bitmap alone = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(alone));
        int[] drawn = new int[bar.getWidth()];
        int[] expected = new int[bar.getWidth()];
        // The same row y is read from both bitmaps, so this holds only with the bar at the
        // content's top-left. For example, a 48 px bar compares row 24.
        int y = bar.getHeight() / 2;
        window.getPixels(drawn, 0, bar.getWidth(), 0, y, bar.getWidth(), 1);
        alone.getPixels(expected, 0, bar.getWidth(), 0, y, bar.getWidth(), 1);
        // Equal pixels mean nothing drawn over the bar changes it, even though the page under it
        // is dimmed.
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(drawn));
    }

    @Test
    public void twoFingerSwipesOnAWebPageSwitchTabsAgainAndAgain() {
        openPage("http://example.org/one");
        View content = browser.findViewById(R.id.web_content_toolbar);
        // A downward swipe of 150 px opens a new tab and shows it as index 1.
        twoFingerSwipe(content, 60, 200, 0, 150);
        settle();
        assertEquals(2, browser.getTabCount());
        assertEquals(1, browser.getCurrentTabIndex());
        openPage("http://example.org/two");

        // A rightward swipe goes back to tab 0, and the flipper shows its first child.
        twoFingerSwipe(content, 40, 200, 140, 0);
        settle();
        assertEquals(0, browser.getCurrentTabIndex());
        assertEquals("http://example.org/one", urlField().getText().toString());
        assertEquals(0, ((ViewFlipper) browser.findViewById(R.id.web_flipper)).getDisplayedChild());

        // Starting at x 180 and moving 140 px left returns to tab 1 and its address.
        twoFingerSwipe(content, 180, 200, -140, 0);
        settle();
        assertEquals(1, browser.getCurrentTabIndex());
        assertEquals("http://example.org/two", urlField().getText().toString());
    }

    @Test
    public void twoFingerSwipesOnTheStartPageWorkAsOnAWebPage() {
        View content = browser.findViewById(R.id.startpage_content_toolbar);
        // The start page's content takes the same gestures: down adds a tab, right goes back one.
        twoFingerSwipe(content, 60, 200, 0, 150);
        settle();
        assertEquals(2, browser.getTabCount());
        assertEquals(1, browser.getCurrentTabIndex());

        twoFingerSwipe(content, 40, 200, 140, 0);
        settle();
        assertEquals(0, browser.getCurrentTabIndex());
    }

    @Test
    public void leavingTheGuideWithBackGivesTheToolbarBack() {
        View cover = browser.workspace.getWebToolBar().findViewById(R.id.toolbar_coverflow);
        cover.performClick();
        // The coverflow button stays disabled while the guide is open.
        assertFalse(cover.isEnabled());
        Intent guide = shadowOf(browser).getNextStartedActivity();
        Robolectric.buildActivity(BrowserGuideOnCoverflowClick.class, guide).setup().get().onBackPressed();
        idle();
        assertTrue(cover.isEnabled());
        // Back from the guide re-enables the button and does not enter cover flow.
        assertNotEquals(1, browser.getViewMode());

        cover.performClick();
        idle();
        // The second click reaches cover flow once the looper idles.
        assertEquals(1, browser.getViewMode());
    }
}
