package org.ralvoto.browser.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.ralvoto.quicksearch.ui.SuggestionsView;

final class RootViewTouchListener implements View.OnTouchListener {
	final RootView rootView;

	RootViewTouchListener(RootView paramRootView) {
		rootView = paramRootView;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		// Action 1 is ACTION_UP. Releasing outside any suggestion row takes focus away from the
		// search box while the keyboard is attached to it.
		case 1:
			if (((paramView instanceof SuggestionsView))
					&& (((SuggestionsView) paramView).pointToPosition(
							(int) paramMotionEvent.getX(),
							(int) paramMotionEvent.getY()) < 0)) {
				InputMethodManager localInputMethodManager = (InputMethodManager) rootView.browserActivity
						.getSystemService("input_method");
				if ((localInputMethodManager != null)
						&& (rootView.searchQueryTextView != null)
						&& (localInputMethodManager
								.isActive(rootView.searchQueryTextView)))
					rootView.searchQueryTextView.clearFocus();
			}
		}
		// Always consumes the touch.
		return true;
	}
}
