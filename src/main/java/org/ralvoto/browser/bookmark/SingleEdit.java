/*
 * An EditText that adds methods to show and hide the soft keyboard. Both methods do nothing when
 * the input method service is unavailable.
 */
package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SingleEdit extends EditText {

	public SingleEdit(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SingleEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private InputMethodManager getInputMethodManager() {
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		return (InputMethodManager) getContext().getSystemService(
				"input_method");
	}

	public final void showIme() {
		InputMethodManager inputMethodManager = getInputMethodManager();
		if (inputMethodManager != null)
			inputMethodManager.showSoftInput(this, 0);
	}

	public final void hideIme() {
		InputMethodManager inputMethodManager = getInputMethodManager();
		// Uses the view's current window token, so this only takes effect while the view is
		// attached to a window.
		if (inputMethodManager != null)
			inputMethodManager
					.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
