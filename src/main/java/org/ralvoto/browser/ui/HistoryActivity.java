/*
 * Hosts a history list under two toolbars and hands control back to the browser when it closes.
 * onCreate wires the listeners, builds the date sorter and a groupCounts array sized by maxItems,
 * and then starts a background load task. Results from child activities arrive in
 * onActivityResult, which reloads the adapter and enables the clear bar's left button only while
 * the adapter has rows. Changes that children report collect in bookmarkChanged. Either
 * closeActivity or onStop then posts delayed message 86116 to the BrowserActivity instance, and
 * the finishing flag limits that post to one of the two paths.
 */
package org.ralvoto.browser.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DateSorter;
import android.widget.Toast;

import org.ralvoto.provider.BookmarkTable;
import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserThemeHelper;
import org.ralvoto.browser.OrientationPopup;
import org.ralvoto.browser.R;

public class HistoryActivity extends Activity {

    public HistoryActivity() {
        // maxItems is final, so it is set here, before onCreate uses it to size groupCounts.
        maxItems = 5;
    }

    private TitleToolBar titleBar;
    ListViewEx historyList;
    HistoryAdapter adapter;
    TitleToolBar clearBar;
    /**
     * Set only from the extras of request 2 results, and cleared once the delayed message has been
     * posted.
     */
    private boolean bookmarkChanged = false;
    GestureDetector gestureDetector;
    /**
     * Set by closeActivity before finish(), so the onStop that follows does not post the message a
     * second time.
     */
    private boolean finishing = false;
    private OrientationPopup pageLoader = null;

    final Handler handler = new HistoryHandler(this);
    DateSorter dateSorter;
    int[] groupCounts;
    final int maxItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (BrowserActivity.isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(2130903080);

        titleBar = (TitleToolBar) findViewById(2131361794);
        titleBar.setBackgroundResource(2130837798);
        titleBar.setTitle(2131099790);
        titleBar.setLeftButtonVisibility(View.INVISIBLE);
        titleBar.setRightButtonText(2131100042);
        titleBar.setOnRightButtonClickListener(new HistoryClickListener(this));

        clearBar = (TitleToolBar) findViewById(2131361931);
        clearBar.setBackgroundResource(2130837838);
        clearBar.setRightButtonVisibility(View.INVISIBLE);
        clearBar.setLeftButtonText(2131099809);
        clearBar.setOnLeftButtonClickListener(new PopUpOpenClickListener(
                this));

        historyList = (ListViewEx) findViewById(R.id.history_listview);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));

        gestureDetector = new GestureDetector(new HistoryGestureListener(
                this));
        historyList.setOnTouchListener(new HistoryTouchListener(this));
        historyList.setLongClickable(true);

        dateSorter = new DateSorter(this);
        // With maxItems at 5, the array holds five counters, all starting at zero.
        groupCounts = new int[maxItems];
        new HistoryLoadTask(this).execute();

        pageLoader = new OrientationPopup(this);
        // The orientation is saved once, at creation. onPause always stops the sensor, while
        // onResume restarts it only when the setting allows.
        pageLoader.saveOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        switch (requestCode) {
        // Request 1 clears the history table through the content resolver, but only on RESULT_OK
        // with a non-null intent. It then shows a toast and reloads the list.
        case 1: {
            if (resultCode == RESULT_OK && intent != null) {
                // delete history action
                BookmarkTable.clearHistory(this.getContentResolver());
                Toast.makeText(this, 2131100081,
                        Toast.LENGTH_SHORT).show();
                adapter.reload();
                clearBar.setLeftButtonEnabled(adapter.getCount() > 0);
            }
            break;
        }
        case 2: {
            if (resultCode == RESULT_OK && intent != null) {
                // The OR keeps a change reported by an earlier child, and a missing extra counts
                // as false.
                bookmarkChanged = bookmarkChanged || intent.getBooleanExtra("bookmark_change", false);
                // A non-null action is passed on unchanged as this activity's own result, so the
                // caller receives the same intent.
                if (intent.getAction() != null) {
                    setResult(RESULT_OK, intent);
                }
                // The reason extra defaults to 2, so a missing reason or a reason of 2 keeps the
                // list open, while any other value, such as 1, closes it.
                if (2 != intent.getIntExtra("reason", 2)) {
                    closeActivity();
                }
            }
            // Unlike request 1, this reload runs whatever the result code is, and also when the
            // intent is null.
            adapter.reload();
            clearBar.setLeftButtonEnabled(adapter.getCount() > 0);
            break;
        }
        // Every other request code only reloads the list and updates the clear button.
        default: {
            adapter.reload();
            clearBar.setLeftButtonEnabled(adapter.getCount() > 0);
            break;
        }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void closeActivity() {
        finishing = true;
        // The message goes out only when a change was reported, 800 ms later. The flag is then
        // reset so the same change is not posted again.
        if (bookmarkChanged) {
            BrowserActivity.getInstance().sendMessageDelayed(
                    86116, 0, null, 800L);
            bookmarkChanged = false;
        }
        this.finish();
        this.overridePendingTransition(2130968589,
                2130968594);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = true;
        // Back closes through closeActivity so that the bookmark message and the exit transition
        // both apply. A long press of Menu is consumed and does nothing, because handled stays
        // true.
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
        // This covers the activity stopping without closeActivity, for example when another screen
        // covers it; in that case the pending change is posted here.
        if (!finishing && bookmarkChanged) {
            BrowserActivity.getInstance().sendMessageDelayed(
                    86116, 0, null, 800L);
            bookmarkChanged = false;
        }
        super.onStop();
    }
}
