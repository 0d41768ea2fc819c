package org.ralvoto.browser;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.ralvoto.browser.ui.EditTextEx;

/**
 * Keeps the soft keyboard out of the way of a title-bar field's context menu: it goes down when
 * the menu opens, and the field keeps its focus for when the menu closes.
 */
public class InputMethodHelper {

	public void onContextMenuOpen(EditTextEx edit) {
		InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// When there is no input method service, nothing is done.
		if (imm != null) {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	/** Shows the soft keyboard for the field, or takes it down. */
	static void setSoftInputVisible(View field, boolean visible) {
		InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		if (visible) {
			// The field takes focus first, because showSoftInput acts only on the focused view.
			field.requestFocus();
			imm.showSoftInput(field, 0);
		} else {
			imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
		}
	}

	public void onContextMenuClose(EditTextEx edit) {
		// An already focused field is left alone, so its cursor and selection stay as they were.
		if (!edit.isFocused()) {
			edit.requestFocus();
		}
	}
}
