/*
 * Drives BrowserActivity in Robolectric through its title bar, view intents and back/forward. The
 * shadow WebView records addresses but loads nothing, so helpers run the page-load callbacks and
 * push history entries themselves. View mode 2 goes with the start page and 3 with a web page, as
 * the assertions pair them.
 */
package org.ralvoto.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.browser.ui.EditTextEx;
import org.ralvoto.browser.ui.SwitchStatus;
import org.ralvoto.browser.ui.TitleBarEditComView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** Starts the browser; its tab's engine then loads each address through the tab's clients. */
    private static BrowserActivity start() {
        // The first load's callbacks are run after the looper is idled, so the tab sees its start
        // page as loaded.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(controller.get().getCurrentTab().getWebView()).performSuccessfulPageLoadClientCallbacks();
        return controller.get();
    }

    private static void tap(View view) {
        // A down and an up at (20, 10), 50 ms apart, reach the view through its touch handling as
        // a tap, which performClick would skip.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types an address into the title bar and enters it, as the user does. */
    private static WebView enterAddress(BrowserActivity activity, String address) {
        EditText url = (EditText) activity.findViewById(R.id.title_url);
        // The tap puts the title edit into WEB_INPUT before text is set.
        tap(url);
        url.setText(address);
        // IME_ACTION_GO submits the typed address, and the idle runs the load that it posts.
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getCurrentTab().getWebView();
    }

    /** The engine keeps the loaded page in the tab's history. */
    private static void load(WebView webView) {
        // Records the address last given to the engine as a visited page, so back, forward and the
        // title bar see it.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
    }

    @Test
    public void startShowsTitleBarStartPageAndToolbar() {
        BrowserActivity activity = start();
        // Mode 2 with the start page shown and the web view gone. The title bar and toolbar sit in
        // the start page's containers.
        assertEquals(2, activity.getViewMode());
        View startPage = activity.findViewById(R.id.startpage_main_view);
        assertEquals(View.VISIBLE, startPage.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_main_view).getVisibility());
        assertSame(activity.findViewById(R.id.startpage_title_content), activity.getTitleBarView().getParent());
        assertSame(activity.findViewById(R.id.startpage_toolbar_content),
                activity.workspace.getWebToolBar().getParent());
        assertTrue(activity.findViewById(R.id.title_url).isShown());
        assertEquals(1, activity.getTabCount());
        assertTrue(activity.getCurrentTab().isThisTabOnStartPage());
    }

    @Test
    public void enteredAddressLoadsInTheTabAndShowsTheWebPage() {
        BrowserActivity activity = start();
        EditText url = (EditText) activity.findViewById(R.id.title_url);
        tap(url);
        TitleBarEditComView edit = (TitleBarEditComView) activity.findViewById(R.id.title_edit);
        assertEquals(SwitchStatus.WEB_INPUT, edit.getCurrentSwitchStatus());

        url.setText("example.org/page");
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.getCurrentTab().getWebView();
        assertEquals("http://example.org/page", shadowOf(webView).getLastLoadedUrl());
        // After the load the view switches to mode 3, the edit leaves WEB_INPUT, the title bar
        // moves into the WebView, and the WebView sits in the workspace's content container.
        assertEquals(3, activity.getViewMode());
        assertEquals(SwitchStatus.NORMAL_STATUS, edit.getCurrentSwitchStatus());
        assertSame(webView, activity.getTitleBarView().getParent());
        assertSame(activity.workspace.getWebContentContainer(), webView.getParent());
        assertFalse(activity.getCurrentTab().isThisTabOnStartPage());

        load(webView);
        // Only after the history entry is the icon REFRESH_WEB, and both the title text and the
        // field show the full address.
        assertEquals(ButtonIcon.REFRESH_WEB, ((EditTextEx) url).getIconStatus());
        assertEquals("http://example.org/page",
                ((TextView) activity.findViewById(R.id.titlebar_text)).getText().toString());
        assertEquals("http://example.org/page", url.getText().toString());
    }

    @Test
    public void viewIntentOpensInTheRunningActivity() {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity activity = controller.get();
        // A VIEW intent sent to the running activity loads in its current tab; no second tab
        // opens.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/news", shadowOf(activity.getCurrentTab().getWebView()).getLastLoadedUrl());
        assertEquals(3, activity.getViewMode());
        assertEquals(1, activity.getTabCount());
    }

    @Test
    public void backStepsThroughPagesThenToTheStartPageAndForwardReturns() {
        BrowserActivity activity = start();
        WebView webView = enterAddress(activity, "http://example.org/one");
        load(webView);
        enterAddress(activity, "http://example.org/two");
        load(webView);

        View back = activity.findViewById(R.id.toolbar_previous);
        View forward = activity.findViewById(R.id.toolbar_next);
        assertTrue(back.isEnabled());
        // Back and forward move between the two pushed history entries and stay in mode 3.
        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.org/one", webView.getUrl());
        assertEquals(3, activity.getViewMode());
        forward.performClick();
        assertEquals("http://example.org/two", webView.getUrl());
        back.performClick();
        assertEquals("http://example.org/one", webView.getUrl());

        // Back from the first page returns to the start page in mode 2. Back is then disabled, but
        // forward stays enabled and leads to page one again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getViewMode());
        assertTrue(activity.getCurrentTab().isThisTabOnStartPage());
        assertFalse(back.isEnabled());

        assertTrue(forward.isEnabled());
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.getViewMode());
        assertEquals("http://example.org/one", webView.getUrl());
    }
}
