/*
 * One click listener shared by the web toolbar's buttons, which it tells apart by view identity.
 * It acts only when the toolbar's context is a BrowserActivity. Bookmark shows bookmarks. Cover
 * flow shows a guide or switches mode. Reload switches mode. Back and forward move through page
 * history or tabs, and can fall back to the start page.
 */
package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserGuideOnCoverflowClick;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserTab;

final class WebToolbarClickListener
		implements android.view.View.OnClickListener
{ 
	final WebToolbarView webToolbarView;

	WebToolbarClickListener(WebToolbarView webToolbarView)
	{ 
		this.webToolbarView = webToolbarView;
	}

	public final void onClick( View view )
	{
		// Any other context makes every button a no-op.
		if ( !( webToolbarView.getContext() instanceof BrowserActivity ) )
		{
			return;
		}
		BrowserActivity browserActivity = (BrowserActivity) webToolbarView.getContext();
		if ( view == webToolbarView.bookmarkButton )
		{
			browserActivity.showBookmarks();
			return;
		}
		if ( view == webToolbarView.coverFlowView )
		{
			// All buttons are disabled before either cover-flow path runs.
			WebToolbarView.disableAllButtons( webToolbarView );
			BrowserSettings.getInstance();
			// The guide activity opens with extra "return" 1 instead of the mode switch.
			// Otherwise, a showing overlay is first switched with mode 3 before mode 1.
			if ( BrowserSettings.shouldShowCoverflowGuide( webToolbarView.getContext() ) )
			{
				Intent intent = new Intent( webToolbarView.getContext(),
						BrowserGuideOnCoverflowClick.class );
				intent.putExtra( "return", 1 );
				webToolbarView.getContext()
						.startActivity( intent );
			}
			else
			{
				if ( browserActivity.isOverlayShowing() )
				{
					browserActivity.switchMode( 3 );
				}
				browserActivity.switchMode( 1 );
			}
		}
		else if ( view == webToolbarView.reloadButton )
		{
			browserActivity.switchMode( 6 );
		}
		else if ( view == webToolbarView.backButton )
		{
			// getCurrentTab() is not null-checked, but the web view is.
			WebView webView = browserActivity.getCurrentTab().getWebView();
			if ( webView == null )
			{ 
				return;
			}
			// The view steps back in its own history unless the activity says to return to the
			// start page. Otherwise the start page is shown.
			if ( webView.canGoBack() && !browserActivity.shouldReturnToStartPage( webView ) )
			{
				// The previous URL is read before goBack(), while the current index still points
				// at the page being left. At index 0, previousUrl stays "" and the start-page
				// check does not fire.
				int index = webView.copyBackForwardList()
						.getCurrentIndex();
				String previousUrl = "";
				if ( index > 0 )
				{
					WebBackForwardList webBackForwardList = webView.copyBackForwardList();
					previousUrl = webBackForwardList.getItemAtIndex( index - 1 )
							.getUrl();
				}
				webView.goBack();
				// Going back onto about:blank shows the start page instead of an empty page.
				if ( previousUrl.equals( "about:blank" ) )
				{
					webToolbarView.goBackToStartPage( browserActivity );
				}
				if ( browserActivity.isOverlayShowing() )
				{
					browserActivity.refreshOverlay();
				}
			}
			else
			{
				if ( webView != null )
				{
					webToolbarView.goBackToStartPage( browserActivity );
					return;
				}
			}
		}
		else if ( view == webToolbarView.forwardButton )
		{
			// Forward prefers switching to a forward tab when one exists and no overlay is
			// showing. Otherwise it uses the current view's forward history.
			if ( browserActivity.hasForwardTab() && !browserActivity.isOverlayShowing() )
			{
				BrowserTab browserTab = browserActivity.getTabControl().getForwardTab();
				if ( browserTab != null )
				{
					// If the forward tab is on about:blank, that tab first steps forward in its
					// own history.
					if ( browserTab.getWebView()
							.getUrl()
							.equals( "about:blank" ) )
					{
						browserTab.getWebView()
								.goForward();
					}
					// The tab is unsuspended and unhidden before the activity switches to it.
					browserTab.setSuspended( false );
					browserTab.setHidden( false );
					browserActivity.switchToTab( browserActivity.getTabControl()
							.getForwardTab() );
				}
			}
			else
			{
				WebView webView = browserActivity.getCurrentTab().getWebView();
				if ( webView == null )
				{
					return;
				}
				// When there is no forward history, the click does nothing.
				if ( webView.canGoForward() )
				{
					webView.goForward();
					if ( browserActivity.isOverlayShowing() )
					{
						browserActivity.refreshOverlay();
					}
				}
			}
		}
	}
}
