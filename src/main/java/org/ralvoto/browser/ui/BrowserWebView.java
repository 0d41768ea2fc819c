package org.ralvoto.browser.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

/**
 * The WebView of a tab. It can hold the title bar as its own child at its top, in place of the
 * platform's embedded title bar, which Android no longer offers.
 */
public class BrowserWebView extends WebView {

	private View embeddedTitleBar;

	public BrowserWebView(Context context) {
		super(context);
	}

	/**
	 * Puts the bar at the top of this view; null takes the current bar out.
	 */
	public void setEmbeddedTitleBar(View titleBar) {
		// The same bar again is neither removed nor added.
		if (embeddedTitleBar == titleBar) {
			return;
		}
		if (embeddedTitleBar != null) {
			// The old bar is removed first, so at most one bar is ever a child.
			removeView(embeddedTitleBar);
		}
		embeddedTitleBar = titleBar;
		if (titleBar != null) {
			// At x 0, y 0 and full width, the bar sits across the top of the page.
			addView(titleBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		}
	}
}
