package org.ralvoto.browser;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.ralvoto.browser.ui.BrowserWebView;
import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.provider.BookmarkTable;

/**
 * One tab: its WebView, that view's clients, which feed the title bar and the toolbar while the
 * tab is current, and whether the tab shows its start page instead of its page.
 */
public class BrowserTab {

	private final BrowserActivity activity;
	private final BrowserWebView webView;
	private GeolocationPermissionsPrompt geolocationPrompt;
	/**
	 * A new tab begins on its start page.
	 */
	private boolean onStartPage = true;
	private boolean openedByGesture;
	private boolean needsUpdate;

	/** The download of the page's touch icon, while it runs. */
	TouchIconLoader touchIconLoader;

	/** The icon that the page names for the home screen, if it names one. */
	String touchIconUrl;

	BrowserTab(BrowserActivity browserActivity) {
		activity = browserActivity;
		webView = new BrowserWebView(browserActivity);
		// JavaScript is on in every tab.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TabWebViewClient());
		webView.setWebChromeClient(new TabChromeClient());
	}

	public WebView getWebView() {
		return webView;
	}

	public boolean isThisTabOnStartPage() {
		return onStartPage;
	}

	public void setThisTabOnStartPage(boolean startPage) {
		onStartPage = startPage;
	}

	public void setOpenedByGesture(boolean byGesture) {
		openedByGesture = byGesture;
	}

	/** Marks the tab's cover for a new picture. */
	public void setNeedsUpdate(boolean update) {
		needsUpdate = update;
	}

	/** Tabs are opened from the start page or the title bar, never from another tab. */
	public BrowserTab getParentTab() {
		return null;
	}

	/** True for the tab an address sent by another app opened. */
	public boolean isOpenedFromExternal() {
		return false;
	}

	/** No tab holds its title against the pages it loads. */
	public boolean isTitleFixed() {
		return false;
	}

	public void setSuspended(boolean suspended) {
		if (suspended) {
			webView.onPause();
		} else {
			webView.onResume();
		}
	}

	public void setHidden(boolean hidden) {
		webView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	/** With convert code on, the address loads through the chosen service. */
	void loadUrl(String url) {
		webView.loadUrl(UrlRewriter.getInstance().proxify(url));
	}

	void destroy() {
		webView.destroy();
	}

	private boolean isCurrent() {
		return activity.getCurrentTab() == BrowserTab.this;
	}

	private class TabWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Cleared at every page start, so the last page's icon is not kept for the new one.
			touchIconUrl = null;
			// Background tabs load without touching the title bar. They still record their visits.
			if (isCurrent()) {
				activity.getTitleBarView().setStatus(ButtonIcon.STOP_WEB);
				activity.getTitleBarView().setProgress(0);
				activity.setCurrentUrl(url);
			}
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			activity.showHttpAuthentication(view, handler, host, realm);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			activity.showSslWarning(view, handler, error);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (isCurrent()) {
				activity.getTitleBarView().setStatus(ButtonIcon.REFRESH_WEB);
				activity.getTitleBarView().setProgress(100);
				activity.getTitleBarView().setTitleInfo(url, view.getTitle());
				activity.phoneLinkPopup.updateUrl(url);
				if (activity.isWebPageShown()) {
					activity.workspace.getWebToolBar().updateForWebPage();
				}
			}
			// Runs for every tab, current or not.
			recordVisit(url, view.getTitle());
		}
	}

	/**
	 * The page's row in bookmarks gets one more visit, the time and the title (a bookmark keeps
	 * the title that the user gave it); a page visited for the first time gets a new row that is
	 * no bookmark.
	 */
	private void recordVisit(String url, String title) {
		if (url == null) {
			return;
		}
		ContentResolver resolver = activity.getContentResolver();
		long now = System.currentTimeMillis();
		// Matches the exact address. Only the first matching row is used.
		Cursor cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION,
				"url = ?", new String[] { url }, null);
		try {
			ContentValues values = new ContentValues();
			values.put("date", now);
			if (title != null) {
				values.put("title", title);
			}
			if (cursor != null && cursor.moveToFirst()) {
				// Columns by their position in BookmarkTable.PROJECTION: 0 the id, 2 the visit
				// count, 4 the bookmark flag. Reordering the projection breaks these reads.
				values.put("visits", cursor.getInt(2) + 1);
				if (cursor.getInt(4) == 1) {
					// The title was put first and is taken out again, so a bookmark keeps the
					// user's title.
					values.remove("title");
				}
				resolver.update(ContentUris.withAppendedId(BookmarkTable.CONTENT_URI, cursor.getLong(0)),
						values, null, null);
			} else {
				values.put("url", url);
				values.put("visits", 1);
				values.put("bookmark", 0);
				// A new row has the same created and date time, e.g. both now.
				values.put("created", now);
				resolver.insert(BookmarkTable.CONTENT_URI, values);
			}
		} finally {
			// The cursor is closed even when the update or insert throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private class TabChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (isCurrent()) {
				activity.getTitleBarView().setProgress(newProgress);
			}
		}

		/** A bookmarked page keeps the icon that it names for the home screen. */
		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			touchIconUrl = url;
			// While a download runs, a later icon starts no new one; only touchIconUrl changes.
			if (touchIconLoader == null) {
				touchIconLoader = new TouchIconLoader(BrowserTab.this, activity, activity.getContentResolver(), view);
				touchIconLoader.execute(new String[] { url });
			}
		}

		/** A page asks for the location: the prompt at the foot of the page asks the user. */
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Inflated once per tab, then reused.
			if (geolocationPrompt == null) {
				geolocationPrompt = (GeolocationPermissionsPrompt) activity.getLayoutInflater().inflate(
						R.layout.geolocation_permissions_prompt, null);
			}
			// Added only while detached, because adding a view that already has a parent throws.
			if (geolocationPrompt.getParent() == null) {
				activity.workspace.getWebContentContainer().addView(geolocationPrompt, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
			geolocationPrompt.show(origin, callback);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			if (geolocationPrompt != null) {
				geolocationPrompt.hide();
			}
		}

		/** With the error console set on, the page's console messages go to it. */
		@Override
		public boolean onConsoleMessage(ConsoleMessage message) {
			if (BrowserSettings.isErrorConsoleEnabled(activity)) {
				activity.getErrorConsole().addErrorMessage(message);
			}
			// False keeps the WebView's own handling of the message as well.
			return false;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (isCurrent()) {
				// The title arrives without an address, so the view's current one is used.
				activity.getTitleBarView().setTitleInfo(view.getUrl(), title);
			}
		}
	}
}
