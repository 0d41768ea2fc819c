package org.ralvoto.browser.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserGuideOnCoverflowClick;
import org.ralvoto.browser.BrowserSettings;
import org.ralvoto.browser.BrowserTab;

/**
 * Dispatches web toolbar buttons; it needs the hosting BrowserActivity as context.
 */
final class WebToolbarClickListener
		implements android.view.View.OnClickListener
{ 
	final WebToolbarView webToolbarView;

	WebToolbarClickListener(WebToolbarView webtoolbarview)
	{ 
		webToolbarView = webtoolbarview;
	}

	public final void onClick( View view )
	{
		// With any other context the click is silently ignored.
		if ( !( webToolbarView.getContext() instanceof BrowserActivity ) )
		{
			return;
		}
		BrowserActivity browseractivity = (BrowserActivity) webToolbarView.getContext();
		if ( view == webToolbarView.bookmarkButton )
		{
			browseractivity.showBookmarks();
			return;
		}
		if ( view == webToolbarView.coverFlowView )
		{
			// Runs before the guide check, so it happens on every coverflow tap.
			WebToolbarView.disableAllButtons( webToolbarView );
			BrowserSettings.getInstance();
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
				// An overlay is switched off with mode 3 before mode 1 is entered.
				if ( browseractivity.isOverlayShowing() )
				{
					browseractivity.switchMode( 3 );
				}
				browseractivity.switchMode( 1 );
			}
		}
		else if ( view == webToolbarView.reloadButton )
		{
			browseractivity.switchMode( 6 );
		}
		else if ( view == webToolbarView.backButton )
		{
			// Assumes a current tab; only a null web view is handled.
			WebView webview1 = browseractivity.getCurrentTab().getWebView();
			if ( webview1 == null )
			{ 
				return;
			}
			// Back goes through history unless the activity wants the start page.
			if ( webview1.canGoBack() && !browseractivity.shouldReturnToStartPage( webview1 ) )
			{
				// The url before the current entry is read before goBack, because goBack changes
				// the index.
				int i = webview1.copyBackForwardList()
						.getCurrentIndex();
				// The empty default keeps the about:blank check from matching at index 0.
				String s = new String();
				if ( i > 0 )
				{
					WebBackForwardList webbackforwardlist = webview1.copyBackForwardList();
					s = webbackforwardlist.getItemAtIndex( i - 1 )
							.getUrl();
				}
				webview1.goBack();
				// Going back onto about:blank shows the start page instead.
				if ( s.equals( "about:blank" ) )
				{
					webToolbarView.goBackToStartPage( browseractivity );
				}
				if ( browseractivity.isOverlayShowing() )
				{
					browseractivity.refreshOverlay();
				}
			}
			else
			{
				if ( webview1 != null )
				{
					webToolbarView.goBackToStartPage( browseractivity );
					return;
				}
			}
		}
		else if ( view == webToolbarView.forwardButton )
		{
			// A forward tab takes priority over web history, unless an overlay is showing.
			if ( browseractivity.hasForwardTab() && !browseractivity.isOverlayShowing() )
			{
				BrowserTab browsertab = browseractivity.getTabControl().getForwardTab();
				if ( browsertab != null )
				{
					// A blank forward tab first steps forward in its own history.
					if ( browsertab.getWebView()
							.getUrl()
							.equals( "about:blank" ) )
					{
						browsertab.getWebView()
								.goForward();
					}
					// The tab must be resumed and visible before switching to it.
					browsertab.setSuspended( false );
					browsertab.setHidden( false );
					browseractivity.switchToTab( browseractivity.getTabControl()
							.getForwardTab() );
				}
			}
			else
			{
				WebView webview = browseractivity.getCurrentTab().getWebView();
				if ( webview == null )
				{
					return;
				}
				if ( webview.canGoForward() )
				{
					webview.goForward();
					if ( browseractivity.isOverlayShowing() )
					{
						browseractivity.refreshOverlay();
					}
				}
			}
		}
	}
}
