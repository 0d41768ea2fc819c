/*
 * A LinearLayout bar for a BrowserActivity that slides in from the top and out downwards, keeping
 * its own visibility flag. Its close button reaches the activity's closeFind through
 * SearchBarClickListener. It hides the soft keyboard using the window token of a WebView set from
 * outside.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

class SearchBar extends LinearLayout {

	SearchBar(BrowserActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Does nothing when no child has the id close, so it must run after the bar's layout is
	 * inflated.
	 */
	protected final void bindCloseButton() {
		View view = findViewById(R.id.close);
		if (view != null) {
			view.setOnClickListener(this.closeListener);
		}
	}

	protected void hide() {
		Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_down);
		this.startAnimation(anim);
		// The flag changes when the animation starts, not when it ends, so isBarVisible reports
		// the target state during the slide.
		this.visible = false;
	}

	protected final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs setWebView to have been called first, since the window token comes from webView.
		inputManager.hideSoftInputFromWindow(this.webView.getWindowToken(),0);
	}

	protected final boolean isBarVisible() {
		return this.visible;
	}

	final void setWebView(WebView webView) {
		this.webView = webView;
	}

	protected void show() {
		Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_top);
		this.startAnimation(anim);
		this.visible = true;
	}

	protected BrowserActivity activity;
	private View.OnClickListener closeListener = new SearchBarClickListener(this);
	protected WebView webView;
	private boolean visible;
}
