/*
 * Shows a list filled by MostOftenAccessAdapter, which a background load task refills at creation
 * and on every configuration change. Choosing an item goes through openItem, which returns the
 * adapter's URL for that position as the action of the result intent and then closes the activity.
 * bookmarkChanged is set through markBookmarkChanged, or from the adapter's static needsRefresh
 * flag when request 1 returns. Closing or stopping with the flag set posts delayed message 86116
 * to the browser activity. createMessage and postMessage let other code queue messages on this
 * activity's handler.
 */
package org.ralvoto.browser.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserThemeHelper;
import org.ralvoto.browser.MostOftenAccessAdapter;
import org.ralvoto.browser.OrientationPopup;
import org.ralvoto.browser.R;

public class MostOftenAccessActivity extends Activity {

    public MostOftenAccessActivity() {
        maxItems = 5;
    }

    private TitleToolBar titleBar;
    ListViewEx mostOftenList;
    MostOftenAccessAdapter adapter;
    TitleToolBar clearBar;
    boolean bookmarkChanged = false;
    GestureDetector gestureDetector;
    private boolean finishing = false;
    private OrientationPopup pageLoader = null;

    final Handler handler = new MostOftenAccessHandler(this);
    final int maxItems;

    /**
     * When the adapter is still null, the result intent carries a null action. In either case the
     * result is RESULT_OK and the activity closes.
     */
    static void openItem(MostOftenAccessActivity activity, int position) {
        activity.setResult(RESULT_OK, new Intent().setAction(
                activity.adapter == null ? null : activity.adapter.getUrl(position)));
        activity.closeActivity();
    }

    /**
     * Always returns true, so a caller can pass the result on as an event-handled value.
     */
    static boolean markBookmarkChanged(MostOftenAccessActivity activity) {
        activity.bookmarkChanged = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (BrowserActivity.isFullScreen()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(2130903094);

        titleBar = (TitleToolBar) findViewById(2131361947);
        titleBar.setBackgroundResource(2130837798);
        titleBar.setTitle(2131099711);
        titleBar.setLeftButtonVisibility(View.INVISIBLE);
        titleBar.setRightButtonText(2131100042);
        titleBar.setOnRightButtonClickListener(new MostOftenAccessBackListener(this));

        clearBar = (TitleToolBar) findViewById(2131361949);
        clearBar.setBackgroundResource(2130837838);
        clearBar.setRightButtonVisibility(View.INVISIBLE);
        clearBar.setLeftButtonText(2131099809);
        clearBar.setOnLeftButtonClickListener(new MostOftenAccessAddListener(this));

        mostOftenList = (ListViewEx) findViewById(R.id.more_often_listview);
        mostOftenList.setOnItemClickListener(new MostOftenAccessItemListener(this));

        gestureDetector = new GestureDetector(new MostOftenAccessGestureListener(this));
        mostOftenList.setOnTouchListener(new MostOftenAccessTouchListener(this));
        mostOftenList.setLongClickable(true);

        reloadList();
        // The screen size read here from the browser activity's default display is stored in
        // BrowserSettings. StartPageContentView reads those values for its edge and height tests.
        Display display = BrowserActivity.getInstance().getWindowManager().getDefaultDisplay();
        BrowserSettings.getInstance().setScreenWidth(display.getWidth());
        BrowserSettings.getInstance().setScreenHeight(display.getHeight());

        pageLoader = new OrientationPopup(this);
        pageLoader.saveOrientation();
    }

    private void reloadList() {
        // The old rows are removed without requesting a layout before the new load task fills the
        // list.
        mostOftenList.removeAllViewsInLayout();
        MostOftenAccessLoadTask loadTask = new MostOftenAccessLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for the configuration changes the activity declares it handles
        // itself, and each such change reloads the list.
        reloadList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageLoader.hide();
        pageLoader.stopSensor();
        BrowserThemeHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (BrowserSettings.getInstance().isOrientationSensorEnabled(this)) {
            pageLoader.startSensor();
        }
        BrowserThemeHelper.resume();
    }

    public final Message createMessage(int message) {
        // The message is obtained with arg1 and arg2 set to zero. postMessage sends it to the same
        // handler and returns false if that handler's looper is quitting.
        return handler.obtainMessage(message, 0, 0);
    }

    public final boolean postMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        switch (requestCode) {
        case 1: {
            // Because && binds tighter than ||, the adapter refreshes either on an OK result with
            // an intent or whenever the static needsRefresh flag is set.
            if (resultCode == RESULT_OK && intent != null || MostOftenAccessAdapter.needsRefresh) {
                bookmarkChanged |= MostOftenAccessAdapter.needsRefresh;
                // needsRefresh is folded into bookmarkChanged and then reset, so the next return
                // does not refresh for the same change.
                MostOftenAccessAdapter.needsRefresh = false;
                adapter.refresh();
            }
            break;
        }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * bookmarkChanged is not reset here. Instead, finishing set to true stops onStop from posting
     * the message a second time.
     */
    final void closeActivity() {
        finishing = true;
        if (bookmarkChanged) {
            BrowserActivity.getInstance().sendMessageDelayed(
                    86116, 0, null, 800L);
        }
        this.finish();
        this.overridePendingTransition(2130968589,
                2130968594);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = true;
        // Back closes through closeActivity, and a long press of Menu is consumed without any
        // action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        } else if (keyCode == KeyEvent.KEYCODE_MENU
                && event.isLongPress()) {
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onStop() {
        // This path posts only when the activity stops without going through closeActivity, and
        // the flag is then reset.
        if (!finishing && bookmarkChanged) {
            BrowserActivity.getInstance().sendMessageDelayed(
                    86116, 0, null, 800L);
            bookmarkChanged = false;
        }
        super.onStop();
    }
}
