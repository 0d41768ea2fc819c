/*
 * Row view that adds a check box and detects a leftward fling starting at the right screen edge.
 * Touches feed a GestureDetector. A qualifying fling saves the mode, switches to EXIT_HISTORYITEM
 * and notifies the host activity, which is cast to MostOftenAccessActivity or ClearHistoryActivity
 * according to mode. Check box changes go through BookmarkCheckListener.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import org.ralvoto.browser.ui.ClearHistoryActivity;
import org.ralvoto.browser.ui.MostOftenAccessActivity;

final class HistorySwipeView extends BookmarkItemView implements OnGestureListener {

	private CompoundButton checkBox;
	private CompoundButton.OnCheckedChangeListener checkListener;
	/**
	 * Selects which activity type context is cast to in notifyModeChange, so the context must
	 * match it.
	 */
	ItemMode mode = ItemMode.NONE;

	GestureDetector gestureDetector;
	Context context;
	int xOffset = 0;
	int yOffset = 0;
	/**
	 * Where the current gesture's ACTION_DOWN landed, recorded by onInterceptTouchEvent and read
	 * by onTouchEvent to decide whether to handle the touch.
	 */
	float screen_X = 0;
	float screen_Y = 0;

	/**
	 * In pixels: a fling must move left by more than minFlingDistance and start within edgeWidth
	 * of the right edge.
	 */
	final int minFlingDistance = 30;
	final int edgeWidth = 10;

	 /**
	  * Null when built with the two-argument constructor; BookmarkCheckListener uses it in
	  * MOST_OFTEN mode.
	  */
	 MostOftenAccessAdapter adapter;
	 private ItemMode previousMode = ItemMode.NONE;

	HistorySwipeView(Context context, ItemMode mode, MostOftenAccessAdapter adapter) {
		this(context, mode);
		this.adapter = adapter;
	}

	HistorySwipeView(Context context, ItemMode mode) {
		super(context);

		this.context = context;
		gestureDetector = new GestureDetector(this);
		this.setLongClickable(true);
		// Caches the display size in BrowserSettings for the edge tests, so a live BrowserActivity
		// instance is required.
		Display display = BrowserActivity.getInstance().getWindowManager()
				.getDefaultDisplay();
	
		BrowserSettings.getInstance().setScreenWidth(display.getWidth());
		BrowserSettings.getInstance().setScreenHeight(display.getHeight());
		this.mode = mode;

		checkBox = (CompoundButton) findViewById(R.id.check);
		checkBox.setVisibility(View.VISIBLE);
		checkListener = new BookmarkCheckListener(this);
	}

	/**
	 * Detaches the listener while setting the state, so programmatic updates such as those from
	 * getView don't add or remove bookmarks.
	 */
	final void setChecked(boolean value) {
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(value);
		checkBox.setOnCheckedChangeListener(checkListener);
	}

	final void notifyModeChange() {
		switch (mode) {
		case MOST_OFTEN:
			((MostOftenAccessActivity) context).postMessage(((MostOftenAccessActivity) context).createMessage(1003));
			Log.i("notifyBookmarkChange", "this is most often activit");

			break;
		case HISTORY:
			((ClearHistoryActivity) context).postMessage(((ClearHistoryActivity) context).createMessage(1003));
			Log.i("notifyBookmarkChange", "this is history activit");
			break;

		case EXIT_HISTORYITEM:
			Log.d("yyyyyyyyyyyyyy", "mTypeBackup=" + previousMode);

			// Restores the mode saved by onFling, so later notifications reach the right activity
			// again.
			if (previousMode == ItemMode.MOST_OFTEN) {
				mode = previousMode;
				Message message = new Message();
				message.what = 4369;
				((MostOftenAccessActivity) context).postMessage(message);
			
			} else if (previousMode == ItemMode.HISTORY) {
				mode = previousMode;
				Message message = new Message();
				message.what = 4369;
				((ClearHistoryActivity) context).postMessage(message);
				
			}

			break;

		default:
			break;
		}

	}

	public final boolean onDown(MotionEvent e) {
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Example: a touch down at x 475 on a 480-pixel screen and up at x 400 moves 75 left,
		// which is over 30, and starts past 470, so the mode switches.
		if (e1 != null && e2 != null
				&& (e1.getX() - e2.getX() > minFlingDistance)) {

			Log.d("55555555555", "event1.getX()=" + e1.getX());
			Log.d("66666666666", "event1.getX()=" + BrowserSettings.getInstance().getScreenWidth());
			if (e1.getX() > BrowserSettings.getInstance().getScreenWidth() - edgeWidth) {
				previousMode = mode;
				mode = ItemMode.EXIT_HISTORYITEM;
				notifyModeChange();

			}
		}
		return true;
	}

	public final void onLongPress(MotionEvent e) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public final boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			screen_X = ev.getX();
			screen_Y = ev.getY();
		}

		gestureDetector.onTouchEvent(ev);

		// Returning false leaves the touch with the children while the detector still sees it.
		return false;

	}


	public final boolean onTouchEvent(MotionEvent ev) {
		Log.d("qqqqqqqqqqq", "screen_X=" + screen_X);

		// Only touches that started near the left or right screen edge are handled
		if (screen_X < edgeWidth
				|| screen_X > BrowserSettings.getInstance().getScreenWidth() - edgeWidth) {
			gestureDetector.onTouchEvent(ev);
			return true;
		} else {
			return false;
		}

	}

}
