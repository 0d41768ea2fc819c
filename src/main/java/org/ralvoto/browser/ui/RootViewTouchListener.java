/*
 * Handles touches on the view it is attached to. A release over empty space in a suggestions list
 * removes focus from the search box. It returns true for every event, so the view's own touch
 * handling is skipped.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.ralvoto.quicksearch.ui.SuggestionsView;

final class RootViewTouchListener implements View.OnTouchListener {
	final RootView rootView;

	RootViewTouchListener(RootView rootView) {
		this.rootView = rootView;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		// Releasing outside any suggestion row takes focus away from the
		// search box while the keyboard is attached to it.
		case MotionEvent.ACTION_UP:
			// pointToPosition gives a negative value when the point is over no row.
			if (((view instanceof SuggestionsView))
					&& (((SuggestionsView) view).pointToPosition(
							(int) event.getX(),
							(int) event.getY()) < 0)) {
				InputMethodManager imm = (InputMethodManager) rootView.browserActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// isActive is true only while the search box is the keyboard's current target.
				if ((imm != null)
						&& (rootView.searchQueryTextView != null)
						&& (imm
								.isActive(rootView.searchQueryTextView)))
					rootView.searchQueryTextView.clearFocus();
			}
		}
		return true;
	}
}
