/*
 * A relative layout that holds the URL field, the search field and an action button, and places
 * them itself from precomputed rectangles instead of the RelativeLayout rules. It tracks which
 * edit state the title bar is in and reacts to Back and Menu before the soft keyboard sees them.
 * initViews must run first: it finds the three children, computes the layout and installs the
 * listeners and the switch animation. setTitleEditLayout and every later call read those child
 * fields. setTitleEditStatus sets the state, redraws both title bar views and queues a hideBars
 * message on the handler.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;

public class TitleBarEditComView extends RelativeLayout {

	BrowserActivity mActivity;

	/**
	 * The state that onLayout's rectangles and the key handling depend on; initViews sets it to
	 * NORMAL_STATUS.
	 */
	public SwitchStatus mCurrentSwitchStatus;
	SwitchStatus mInitialStatus;
	TitleBarSwitchAnimation mSwitchAnimation;
	EditTextEx mUrlEdit;
	EditTextEx mSearchEdit;
	private Button mActionButton;

	TitleBar mUrlBar;
	TitleBar mSearchBar;
	

	int mContentWidth;

	/**
	 * The rectangles onLayout actually applies. The Edit, Search and Back sets below are named
	 * layouts that get copied into these.
	 */
	Rect mUrlRect = new Rect();
	Rect mSearchRect = new Rect();
	Rect mButtonRect = new Rect();

	Rect mUrlRectEdit = new Rect();
	Rect mSearchRectEdit = new Rect();
	Rect mButtonRectEdit = new Rect();

	Rect mUrlRectSearch = new Rect();
	Rect mSearchRectSearch = new Rect();
	Rect mButtonRectSearch = new Rect();

	Rect mUrlRectBack = new Rect();
	Rect mSearchRectBack = new Rect();
	Rect mButtonRectBack = new Rect();

	/**
	 * Set when Back only hid the keyboard while in WEB_INPUT.
	 */
	private boolean mNeedBack = false;

	TitleBarEditComView mSelf = this;

	public TitleBarEditComView(Context context) {

		super(context);
	}

	public boolean isNeedBack() {
		return mNeedBack;
	}

	public void setNeedBack(boolean needBack) {

		this.mNeedBack = needBack;
	}

	public SwitchStatus getCurrentSwitchStatus() {
		return mCurrentSwitchStatus;
	}

	boolean mEditEnabled = false;

	public void setEditEnable() {
		mEditEnabled = true;
	}

	public TitleBarEditComView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleBarEditComView(Context context, AttributeSet attrs,
			int defStyle) {

		super(context, attrs, defStyle);
	}

	/**
	 * Widths scale with the screen width. The divisor is 320 in portrait and 480 in landscape.
	 * Example: a 720 px wide portrait screen gives content 720 - 7200/320 = 698, left 720*31/50 =
	 * 446, right 698 - 446 - 4320/320 = 239. Integer division truncates each term.
	 */
	public void setTitleEditLayout(BrowserActivity activity) {

		DisplayMetrics s = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(s);

		int densityDpi = 320;
		if (s.widthPixels > s.heightPixels) {
			densityDpi = 480;
		}
		mContentWidth = s.widthPixels - (s.widthPixels * 10) / densityDpi;
		int buttonWidth = mActionButton.getLayoutParams().width;
		ViewGroup.LayoutParams linkAttrs = mUrlEdit.getLayoutParams();
		int leftWidth = (s.widthPixels * 31) / 50;
		linkAttrs.width = leftWidth;
		linkAttrs = mSearchEdit.getLayoutParams();
		int rightWidth = mContentWidth - leftWidth - (s.widthPixels * 6)
				/ densityDpi;
		linkAttrs.width = rightWidth;

		int height = mUrlEdit.getLayoutParams().height;
		mUrlRectEdit.set(0, 0, leftWidth, height);
		mSearchRectEdit.set(leftWidth + 6, 0, leftWidth + rightWidth + 6,
				height);
		mButtonRectEdit.set(leftWidth + rightWidth + 30, 0, leftWidth
				+ rightWidth + 30 + buttonWidth, height);

		// The edit layout is the default; it is replaced by the search layout below only when the
		// bar is already SEARCHING.
		mUrlRect.set(mUrlRectEdit);
		mSearchRect.set(mSearchRectEdit);
		mButtonRect.set(mButtonRectEdit);

		// In the search layout the URL field sits entirely left of the view, at a negative offset.
		mUrlRectSearch.set(-leftWidth, 0, 0, height);
		mSearchRectSearch.set(0, 0, mContentWidth - buttonWidth - 6, height);
		mButtonRectSearch.set(mContentWidth - buttonWidth, 0, mContentWidth,
				height);

		mUrlRectBack.set(0, 0, mContentWidth - buttonWidth - 6, height);
		mSearchRectBack.set(mContentWidth - buttonWidth, 0, mContentWidth
				- buttonWidth, height);
		mButtonRectBack.set(mContentWidth - buttonWidth, 0, mContentWidth,
				height);

		if (mCurrentSwitchStatus == SwitchStatus.SEARCHING) {
			mUrlRectSearch.set(-leftWidth, 0, 0, height);
			mSearchRectSearch.set(0, 0, mContentWidth - buttonWidth - 6, height);
			mButtonRectSearch.set(mContentWidth - buttonWidth, 0,
					mContentWidth, height);

			mUrlRect.set(mUrlRectSearch);
			mSearchRect.set(mSearchRectSearch);
			mButtonRect.set(mButtonRectSearch);
		}

	}

	/**
	 * NORMAL_STATUS goes through setCurrentStatus, so the activity's controls get updated.
	 * WEB_INPUT redraws the bars before the field changes, and other states are only stored.
	 * Removing before sending keeps at most one hideBars message queued.
	 */
	public void setTitleEditStatus(SwitchStatus status) {

		if (status == SwitchStatus.NORMAL_STATUS
				|| status == SwitchStatus.WEB_INPUT) {
			if (status == SwitchStatus.NORMAL_STATUS) {
				setCurrentStatus(status);
				mActivity.getTitleBarView().invalidate();
				mActivity.getFakeTitleBarView().invalidate();
			} else {
				mActivity.getTitleBarView().invalidate();
				mActivity.getFakeTitleBarView().invalidate();
				this.mCurrentSwitchStatus = status;
			}
		} else {
			this.mCurrentSwitchStatus = status;
		}
		mHandler.removeMessages(TitleBarEditComView.hideBars);
		mHandler.sendEmptyMessage(TitleBarEditComView.hideBars);
	}

	final void initViews(BrowserActivity activity, TitleBar urlBar,
			TitleBar searchBar) {

		mUrlEdit = (EditTextEx) findViewById(R.id.title_url);
		mSearchEdit = (EditTextEx) findViewById(R.id.title_search);
		mActionButton = (Button) findViewById(R.id.title_cancel);
		
		// Called before mActivity is assigned; it only uses the activity passed in.
		setTitleEditLayout(activity);
		
		mSearchBar = searchBar;
		mUrlBar = urlBar;
		mActivity = activity;

		mUrlEdit.setOnClickProgressListener(new TitleBarEditComListener(this));
		TitleBarSearchListener searchListener = new TitleBarSearchListener(this);
		mSearchEdit.setLongClickable(true);
		mSearchEdit.setOnClickProgressListener(searchListener);
		mSearchEdit.setSearchIconEnable(true);
		mSearchEdit.setOnClickSearchIconListener(searchListener);
		mSearchEdit
				.setOnProgressTextChangedListener(new TitleBarEditComSearchListener(this));
		mSearchEdit.setOnClickIconListener(new TitleBarStateListener(this));

		mActionButton.setOnClickListener(new TitleBarCancelClickListener(this));
		mCurrentSwitchStatus = SwitchStatus.NORMAL_STATUS;
		mInitialStatus = SwitchStatus.NORMAL_STATUS;
		mActionButton.setText(2131100040);

		// Initialize and set the listener to the animation object.
		mSwitchAnimation = new TitleBarSwitchAnimation(this);

		// 300 ms switch; fill-after is off, so the animation's end transform is not kept.
		int duration = 300;
		mSwitchAnimation.setDuration(duration);
		mSwitchAnimation.setFillAfter(false);
		mSwitchAnimation
				.setAnimationListener(new TitleBarAnimationListener(this));
	}

	/**
	 * Only code 3 does anything: it leaves title editing, restores the saved URL and search text
	 * and icons, and returns to NORMAL_STATUS.
	 */
	public void webSwitchTo(int status) {
		switch (status) {

		case 3:
			mActivity.leaveTitleEdit();
			mUrlBar.titleClearFocus();
			if (mSearchEdit.isFocused()) {
				mUrlBar.saveTitleSearchLastInput();
			}
			mUrlBar.setTitleUrlTextColor(getResources().getColor(
					2131492872));
			mUrlBar.loadTitleUrlStatus();
			mUrlBar.loadTitleSearchStatus();
			this.setTitleEditStatus(SwitchStatus.NORMAL_STATUS);
			break;

		default:
			break;
		}

	}

	public void setCurrentStatus(SwitchStatus currentStatus) {

		if (currentStatus == SwitchStatus.NORMAL_STATUS) {
			BrowserActivity.updateControls();
		} else if (currentStatus == SwitchStatus.WEB_INPUT) {
			BrowserActivity.updateControls();
		}
		this.mCurrentSwitchStatus = currentStatus;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		Rect rect = null;
		int count = getChildCount();
		// Each of the three known children is laid out from its current rectangle; any other child
		// gets no layout call here.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (mUrlEdit == child) {
				rect = mUrlRect;
			} else if (mSearchEdit == child) {
				rect = mSearchRect;
			} else if (mActionButton == child) {
				rect = mButtonRect;
			}
			if (mUrlEdit == child || mSearchEdit == child
					|| mActionButton == child) {
				child.layout(rect.left, rect.top, rect.right, rect.bottom);
			}
		}
	}

	static final int hideBars = 998;

	private TitleBarAnimationHandler mHandler = new TitleBarAnimationHandler(
			this);

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {

		int state = event.getAction();
		int key = event.getKeyCode();
		boolean bConsume = true;
		// A long Menu press is consumed without action.
		if (key == KeyEvent.KEYCODE_MENU && event.isLongPress())
			return true;

		if (state == KeyEvent.ACTION_UP
				&& (key == KeyEvent.KEYCODE_BACK || key == KeyEvent.KEYCODE_MENU)
				&& (mCurrentSwitchStatus == SwitchStatus.WEB_INPUT || mCurrentSwitchStatus == SwitchStatus.SEARCHING)) {

			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// hideSoftInputFromWindow runs for both Back and Menu. Only a Back that actually hid
			// the keyboard is consumed here; a Back with no keyboard showing falls through to the
			// normal dispatch.
			if (imm != null
					&& imm.hideSoftInputFromWindow(this.getWindowToken(), 0)
					&& key == KeyEvent.KEYCODE_BACK) {
				if (mCurrentSwitchStatus == SwitchStatus.WEB_INPUT) {
					this.setNeedBack(true);
					mActivity.getTitleBarView().invalidate();
					mActivity.getFakeTitleBarView().invalidate();
				}
				return true;
			}
			// Menu hides the keyboard, leaves edit mode and reports the event as unhandled.
			if (key == KeyEvent.KEYCODE_MENU) {
				this.webSwitchTo(3);
				return false;
			}
		}
		bConsume = super.dispatchKeyEventPreIme(event);
		return bConsume;

	}

}
