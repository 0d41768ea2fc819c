/*
 * Drives the switch between a web page and the cover-flow tab overview from animation callbacks.
 * coverFlowFromWebAnim and coverFlowZoomOutAnim lead into cover flow: they fade the bars out, then
 * build the cover flow and show its textures. webFromCoverFlowAnim and coverFlowZoomInAnim lead
 * out: they fade the bars in, then hide cover flow and update the toolbar. setAnimatedView must be
 * given a BrowserWebView for the title-bar steps, which are skipped while it is null.
 */
package org.ralvoto.browser.ui;

import android.os.Handler;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Toast;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.R;

final class RootViewWebAnimationListener implements Animation.AnimationListener {
	final RootView rootView;
	private WebView webView;

	RootViewWebAnimationListener(RootView rootView) {
		this.rootView = rootView;
	}

	public final void setAnimatedView(WebView webView) {
		this.webView = webView;
	}

	public final void onAnimationEnd(Animation animation) {
		if ((animation == rootView.coverFlowFromWebAnim)
				|| (animation == rootView.coverFlowZoomOutAnim)) {
			if (webView != null) {
				webView.clearAnimation();
			}
			rootView.setupCoverFlow(rootView.coverFlowContainer);
			// The new Handler binds to the calling thread's looper, so the textures are shown on
			// that thread 20 ms later.
			new Handler().postDelayed(new RootViewShowTexturesTask(this), 20L);
			Toast.makeText(
					rootView.getContext(),
					R.string.overviewMode, Toast.LENGTH_SHORT)
					.show();
		}

		// The title bar is embedded back in the page after entering cover flow from the web view,
		// or on returning to the web view outside full screen.
		if ((webView != null)
				&& ((animation == rootView.coverFlowFromWebAnim) || ((animation == rootView.webFromCoverFlowAnim) && (!BrowserActivity
						.isFullScreen()))))
			rootView.setEmbeddedTitleBar(webView, rootView.titleBar);

		if ((animation == rootView.webFromCoverFlowAnim)
				|| (animation == rootView.coverFlowZoomInAnim)) {
			new Handler().postDelayed(new RootViewHideTask(this), 20L);
			if (animation == rootView.webFromCoverFlowAnim) {
				rootView.showNavigationScreen();
				rootView.webToolBar.updateForWebPage();
			} else if (animation == rootView.coverFlowZoomInAnim) {
				rootView.webToolBar.updateForStartPage();
			}
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if ((animation == rootView.coverFlowFromWebAnim)
				|| (animation == rootView.coverFlowZoomOutAnim)) {
			rootView.titleBar.startAnimation(rootView.fadeOutAnim);
			rootView.webToolBar.startAnimation(rootView.fadeOutAnim);
		}
		// The embedded title bar is detached during web and cover flow transitions; the cast
		// requires a BrowserWebView.
		if ((webView != null)
				&& ((animation == rootView.coverFlowFromWebAnim) || (animation == rootView.webFromCoverFlowAnim)))
			((BrowserWebView) webView).setEmbeddedTitleBar(null);

		if ((animation == rootView.webFromCoverFlowAnim)
				|| (animation == rootView.coverFlowZoomInAnim)) {
			// z is true only when returning to a page in full screen, where the bars stay hidden
			// instead of fading in.
			boolean z = (animation == rootView.webFromCoverFlowAnim)
					&& (BrowserActivity.isFullScreen());

			// A pending tab switch on zoom-in takes the place of the title bar fade-in.
			if ((animation == rootView.coverFlowZoomInAnim)
					&& (RootView.pendingTabSwitch)) {
				RootView.switchToNewTab();
			} else {
				if (z)
					rootView.titleBar.clearAnimation();
				else {
					rootView.titleBar.startAnimation(rootView.fadeInAnim);
				}
			}
			if (z)
				rootView.webToolBar.clearAnimation();
			else
				rootView.webToolBar.startAnimation(rootView.fadeInAnim);
		}
	}
}
