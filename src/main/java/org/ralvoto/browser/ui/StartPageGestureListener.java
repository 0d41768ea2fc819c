/*
 * Turns a double-finger swipe on the start page into the browser activity's matching double-fling
 * handler, after calling prepareForGesture. Direction 0 is left, 1 right, 2 up and 3 down; any
 * other value does nothing, and true is returned in every case.
 */
package org.ralvoto.browser.ui;

import android.util.Log;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.DoubleFlingListener;

final class StartPageGestureListener implements DoubleFlingListener {
	final StartPageContentView view;

	StartPageGestureListener(StartPageContentView view) {
		this.view = view;
	}

	public final boolean onSwipe(int direction) {
		BrowserActivity.getInstance();
		BrowserActivity.prepareForGesture();
		switch (direction) {
		case 0:
			Log.d("onDoubleFling", "======LEFT======");
			BrowserActivity.getInstance().onDoubleFlingLeft();
			break;
		case 1:
			Log.d("onDoubleFling", "======RIGHT======");
			BrowserActivity.getInstance().onDoubleFlingRight();
			break;
		case 2:
			Log.d("onDoubleFling", "======UP======");
			BrowserActivity.getInstance().onDoubleFlingUp();
			break;
		case 3:
			Log.d("onDoubleFling", "======DOWN======");
			BrowserActivity.getInstance().onDoubleFlingDown();
			break;
		}
		return true;
	}
}
