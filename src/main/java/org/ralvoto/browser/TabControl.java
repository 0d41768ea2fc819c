package org.ralvoto.browser;

import android.webkit.WebView;

import java.util.ArrayList;

/**
 * The open tabs in their order, and which one is current.
 */
public class TabControl {

	private final ArrayList<BrowserTab> tabs = new ArrayList<BrowserTab>();
	/**
	 * -1 means there is no current tab.
	 */
	private int currentIndex = -1;

	/** Opens a tab on its start page, or returns null at the tab limit. */
	BrowserTab createNewTab(BrowserActivity activity) {
		if (tabs.size() >= BrowserLimits.maxItems) {
			return null;
		}
		BrowserTab tab = new BrowserTab(activity);
		// The new tab goes last; the current index stays as it was.
		tabs.add(tab);
		return tab;
	}

	/** Closes a tab; the current index keeps pointing at the same tab, or its neighbour. */
	void removeTab(BrowserTab tab) {
		int index = tabs.indexOf(tab);
		if (index < 0) {
			return;
		}
		tabs.remove(index);
		// The tab is destroyed only after it is out of the list.
		tab.destroy();
		// With [A, B, C] and current 2, removing A gives current 1 (still C). Removing C gives
		// current 1 (B). Removing the only tab gives -1.
		if (index < currentIndex || currentIndex >= tabs.size()) {
			currentIndex--;
		}
	}

	public int getTabCount() {
		return tabs.size();
	}

	public BrowserTab getTab(int index) {
		// An out-of-range index gives null, so at -1 there is no current tab.
		if (index < 0 || index >= tabs.size()) {
			return null;
		}
		return tabs.get(index);
	}

	/** The tab that shows the WebView, or null. */
	public BrowserTab getTabFromView(WebView webView) {
		for (BrowserTab tab : tabs) {
			if (tab.getWebView() == webView) {
				return tab;
			}
		}
		return null;
	}

	public int getTabIndex(BrowserTab tab) {
		return tabs.indexOf(tab);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	void setCurrentIndex(int index) {
		// The index is not checked; getCurrentTab gives null for one out of range.
		currentIndex = index;
	}

	public BrowserTab getCurrentTab() {
		return getTab(currentIndex);
	}

	public boolean hasCurrentTab() {
		return getCurrentTab() != null;
	}

	/**
	 * The tab that forward leads to from a start page: the current tab, when it shows its start
	 * page over a page it can go back to.
	 */
	public BrowserTab getForwardTab() {
		BrowserTab tab = getCurrentTab();
		if (tab == null || !tab.isThisTabOnStartPage()) {
			return null;
		}
		String url = tab.getWebView().getUrl();
		// about:blank counts only when the WebView can go forward from it.
		if (url == null || url.length() == 0 || (url.equals("about:blank") && !tab.getWebView().canGoForward())) {
			return null;
		}
		return tab;
	}
}
