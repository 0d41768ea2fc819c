/*
 * Shows one history group's pages in a list that a background task loads, under a title bar whose
 * right button confirms and above a bar with clear and cancel. openItem and closeActivity both end
 * the page the same way: they set a result carrying a reason and whether any bookmark changed,
 * then finish with a slide. A result of request 1 that carries "clear" empties the adapter's
 * history and counts as a bookmark change. The listeners and the handler are built with this
 * activity, and they reach its fields through the package-private members and static helpers.
 */
package org.ralvoto.browser.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import org.ralvoto.browser.HistoryListAdapter;
import org.ralvoto.browser.R;

/**
 * The pages of one date group of the history. Picking one returns its address as the intent
 * action; its star bookmarks it. Clear empties the group.
 */
public class ClearHistoryActivity extends Activity {

	/**
	 * Set by a star tap or by a clear. Both results this class sets report it as bookmark_change.
	 */
	boolean mBookmarkChanged = false;
	/**
	 * createMessage and postMessage both go through this handler.
	 */
	final Handler mHandler = new ClearHistoryMessageHandler(this);
	HistoryListAdapter mHistoryAdapter;
	ListViewEx mListView;
	TitleToolBar mTitleBar;
	private TitleToolBar mToolBar;
	GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_history);

		mToolBar = (TitleToolBar) findViewById(R.id.clear_history_titlebar);
		mToolBar.setBackgroundResource(R.drawable.title_tool_bar_title);
		mToolBar.setTitle(getIntent().getStringExtra("title"));
		mToolBar.setLeftButtonVisibility(View.INVISIBLE);
		mToolBar.setRightButtonText(R.string.coverflow_toolbar_ok);
		mToolBar.setOnRightButtonClickListener(new ClearHistoryConfirmListener(this));

		mTitleBar = (TitleToolBar) findViewById(R.id.clear_history_toolbar);
		mTitleBar.setBackgroundResource(R.drawable.toolbar_bk);
		mTitleBar.setLeftButtonText(R.string.clear);
		mTitleBar.setOnLeftButtonClickListener(new ClearHistoryPopupClickListener(this));
		mTitleBar.setRightButtonText(R.string.cancel);
		mTitleBar.setOnRightButtonClickListener(new ClearHistoryCancelListener(this));

		mListView = (ListViewEx) findViewById(R.id.clear_history_listview);
		mListView.setOnItemClickListener(new ClearHistoryItemClickListener(this));
		mGestureDetector = new GestureDetector(new ClearHistoryGestureListener(this));
		mListView.setOnTouchListener(new ClearHistoryTouchListener(this));
		mListView.setLongClickable(true);

		// The adapter is not set here. mHistoryAdapter stays null until the load task fills it,
		// which is why openItem and onActivityResult check for null.
		new ClearHistoryLoadTask(this).execute();
	}

	/** Opens the page of a row: its address goes back to the history screen, which closes too. */
	static void openItem(ClearHistoryActivity activity, int position) {
		Intent intent = new Intent();
		// With no adapter yet, the action is null and the caller gets no address.
		intent.setAction(activity.mHistoryAdapter == null ? null : activity.mHistoryAdapter.getUrl(position));
		// Reason 1 marks an opened page; closeActivity uses 2.
		intent.putExtra("reason", 1);
		intent.putExtra("bookmark_change", activity.mBookmarkChanged);
		activity.setResult(RESULT_OK, intent);
		activity.finishPage();
	}

	/** A row's star has changed a bookmark. */
	static void markBookmarkChanged(ClearHistoryActivity activity) {
		activity.mBookmarkChanged = true;
	}

	/** Leaves the group as its cancel button does. */
	static void closeActivity(ClearHistoryActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("reason", 2);
		intent.putExtra("bookmark_change", activity.mBookmarkChanged);
		activity.setResult(RESULT_OK, intent);
		activity.finishPage();
	}

	public Message createMessage(int what) {
		// Both message arguments are zero.
		return mHandler.obtainMessage(what, 0, 0);
	}

	public boolean postMessage(Message message) {
		return mHandler.sendMessage(message);
	}

	final void finishPage() {
		finish();
		// Called after finish, so the slide is the exit animation of this page.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only an OK result of request 1 whose "clear" extra is true empties the group, and only
		// once the adapter exists.
		if (requestCode == 1 && resultCode == RESULT_OK && intent != null
				&& intent.getBooleanExtra("clear", false) && mHistoryAdapter != null) {
			mHistoryAdapter.clearHistory();
			// Clearing can drop starred state from rows, so the caller is told that bookmarks
			// changed as well.
			mBookmarkChanged = true;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves through closeActivity, so the caller still gets reason 2 and the bookmark
		// flag rather than a cancelled result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
