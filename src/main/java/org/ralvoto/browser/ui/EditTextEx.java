/*
 * An edit field with two compound drawables and a progress bar behind its text. Each setter that
 * touches an icon rebuilds both drawables through updateIcons, and onTouchEvent uses their bounds
 * to tell which end was tapped. On a release, the right icon is checked first, then the left icon,
 * then the rest of the field. If the chosen listener returns false, the event falls through to
 * EditText. Any change to the text calls the toggle listener, whether it was typed or set in code.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.ralvoto.browser.R;

/**
 * An edit field of the title bar. It shows a state icon at its right end (stop, refresh or
 * clear), an optional search-engine icon at its left end and the page load progress behind the
 * text. A tap on an icon goes to that icon's listener; any other tap goes to the click-progress
 * listener, which the title bar uses to enter its edit modes.
 */
public class EditTextEx extends EditText {

	/**
	 * iconStatus picks the right drawable and is passed to the icon listener. iconOldStatus and
	 * oldText are only held here for callers; this class never reads them.
	 */
	private ButtonIcon iconStatus = ButtonIcon.NO_ICON;
	private ButtonIcon iconOldStatus = ButtonIcon.NO_ICON;
	private String oldText = "";
	private int progress = 0;
	private boolean searchIconEnabled = false;
	/**
	 * The left icon shows only while searchIconEnabled is true and this is SEARCH_SELECT.
	 */
	private IconType searchIcon = IconType.NO_ICON;

	private IconClickListener iconClickListener;
	private ActionListener clickProgressListener;
	private ItemSelectListener searchIconListener;
	private ToggleListener progressTextChangedListener;

	private final Paint progressPaint = new Paint();

	public EditTextEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ARGB colour with alpha 0x40, so the bar is translucent over the field's background.
		progressPaint.setColor(0x403e7fd8);
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// This fires for setText as well as for typing.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (progressTextChangedListener != null) {
					progressTextChangedListener.onToggle();
				}
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setIcon(ButtonIcon icon) {
		iconStatus = icon;
		updateIcons();
	}

	public ButtonIcon getIconStatus() {
		return iconStatus;
	}

	public void setIconOldStatus(ButtonIcon icon) {
		iconOldStatus = icon;
	}

	public ButtonIcon getIconOldStatus() {
		return iconOldStatus;
	}

	public void setOldText(String text) {
		oldText = text;
	}

	public String getOldText() {
		return oldText;
	}

	public void setOnClickIconListener(IconClickListener listener) {
		iconClickListener = listener;
	}

	public void setOnClickProgressListener(ActionListener listener) {
		clickProgressListener = listener;
	}

	public ActionListener getOnClickProgressListener() {
		return clickProgressListener;
	}

	public void setSearchIconEnable(boolean enable) {
		searchIconEnabled = enable;
		updateIcons();
	}

	public void setSearchIcon(IconType icon) {
		searchIcon = icon;
		updateIcons();
	}

	public void setOnClickSearchIconListener(ItemSelectListener listener) {
		searchIconListener = listener;
	}

	public void setOnProgressTextChangedListener(ToggleListener listener) {
		progressTextChangedListener = listener;
	}

	/** Sets the load progress, 0 to 100, drawn behind the text; 100 or more hides it. */
	public void setProgress(int value) {
		progress = value;
		invalidate();
	}

	public void showInputMethod() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(this, 0);
		}
	}

	public void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * Both drawables are built from scratch on every call. NO_ICON, or any status not in the
	 * switch, leaves the right end empty.
	 */
	private void updateIcons() {
		Drawable left = null;
		if (searchIconEnabled && searchIcon == IconType.SEARCH_SELECT) {
			left = getResources().getDrawable(R.drawable.ic_search_select);
		}
		Drawable right = null;
		switch (iconStatus) {
		case STOP_WEB:
			right = getResources().getDrawable(R.drawable.ic_stop_for_url_edit);
			break;
		case REFRESH_WEB:
			right = getResources().getDrawable(R.drawable.ic_refresh_for_url_edit);
			break;
		case DELETE_EDIT:
			right = getResources().getDrawable(R.drawable.ic_edit_delete_for_url_edit);
			break;
		default:
			break;
		}
		// This call also gives the drawables their bounds, which onTouchEvent reads for the hit
		// zones.
		setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bar is drawn before super.onDraw so the text paints over it. It is offset by the
		// scroll so it stays in view when long text scrolls. Its width uses integer maths: with
		// width 400 and progress 25, 400*25/100 gives 100 px.
		if (progress > 0 && progress < 100) {
			canvas.drawRect(getScrollX(), getScrollY(),
					getScrollX() + getWidth() * progress / 100, getScrollY() + getHeight(), progressPaint);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a release is routed; presses and moves go to EditText unchanged.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Drawable[] drawables = getCompoundDrawables();
			int x = (int) event.getX();
			// The right zone runs from the padding edge back by the icon's width. With width 400,
			// right padding 10 and a 40 px icon, any x of 350 or more hits it. It wins when both
			// zones match.
			if (drawables[2] != null && iconClickListener != null
					&& x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
				// A false return skips the other listeners and lets EditText handle the tap.
				if (iconClickListener.onIconClick(iconStatus)) {
					return true;
				}
			} else if (drawables[0] != null && searchIconListener != null
					&& x <= getPaddingLeft() + drawables[0].getBounds().width()) {
				if (searchIconListener.onItemSelected(searchIcon)) {
					return true;
				}
			} else if (clickProgressListener != null && clickProgressListener.onAction()) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
