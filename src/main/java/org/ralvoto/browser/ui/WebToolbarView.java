/*
 * Toolbar of five image buttons whose enabled states follow the current page and tab.
 * setSubViewListener must run after the layout is inflated to find the buttons and give them one
 * shared WebToolbarClickListener. The update methods then enable back and forward from the current
 * tab's WebView, and reload and bookmark only in web page mode. goBackToStartPage switches the
 * activity to the start page, flags the tab, then refreshes the buttons.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserTab;
import org.ralvoto.browser.R;

public class WebToolbarView extends LinearLayout {
	ImageView backButton;
	ImageView forwardButton;
	ImageView reloadButton;
	ImageView bookmarkButton;
	ToolbarCoverflowImage coverFlowView;
	private View.OnClickListener clickListener = new WebToolbarClickListener(this);

	// 禁用全部工具栏按钮
	static void disableAllButtons(WebToolbarView view) {
		// Needs setSubViewListener to have run, or the button fields are still null.
		view.backButton.setEnabled(false);
		view.forwardButton.setEnabled(false);
		view.reloadButton.setEnabled(false);
		view.bookmarkButton.setEnabled(false);
		view.coverFlowView.setEnabled(false);
	}

	public WebToolbarView(Context context) {
		super(context);
	}

	public WebToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setSubViewListener(Context context) {
		backButton = (ImageView)findViewById(R.id.toolbar_previous);
		forwardButton = (ImageView)findViewById(R.id.toolbar_next);
		reloadButton = (ImageView)findViewById(R.id.toolbar_add);
		bookmarkButton = (ImageView)findViewById(R.id.toolbar_book);
		coverFlowView = (ToolbarCoverflowImage)findViewById(R.id.toolbar_coverflow);
		
		backButton.setOnClickListener(clickListener);
		forwardButton.setOnClickListener(clickListener);
		reloadButton.setOnClickListener(clickListener);
		bookmarkButton.setOnClickListener(clickListener);
		coverFlowView.setOnClickListener(clickListener);
	}
	
	public ToolbarCoverflowImage getCoverFlowView() {
		return coverFlowView;
	}
	
	public void updateForStartPage() {	
		BrowserActivity activity=((BrowserActivity)getContext());
		// On the start page back is off; forward is on when the tab's WebView URL is non-empty and
		// not about:blank, otherwise follows canGoForward, and is off when there is no current
		// tab.
		if(!activity.isWebPageShown()){
			backButton.setEnabled(false);	
			if(activity.getCurrentTab()!=null){
				WebView web=activity.getCurrentTab().getWebView();
				String str=web.getUrl();
				if(str!=null&&!str.equals("")&&!str.equals("about:blank")){
					forwardButton.setEnabled(true);			
				}else{
					forwardButton.setEnabled(web.canGoForward());
				}
			}else{
				forwardButton.setEnabled(false);				
			}
		}else{
			if (getContext() instanceof BrowserActivity) {
				WebView webView = activity.getCurrentTab().getWebView();
				if (null != webView) {
					// Back is enabled when the WebView can go back, or when the tab has no parent
					// tab and was not opened from external.
					if(webView.canGoBack()||(activity.getCurrentTab().getParentTab()==null&&!activity.getCurrentTab().isOpenedFromExternal())){
						backButton.setEnabled(true);		
					}else{
						backButton.setEnabled(false);						
					}
					if (webView.canGoForward()) {
						forwardButton.setEnabled(true);
					} else {
						forwardButton.setEnabled(false);
					}
				}
			}			
		}

		// Reload and bookmark end up off on every path of this method, while the tab switcher
		// stays on.
		reloadButton.setEnabled(false);
		bookmarkButton.setEnabled(false);
		coverFlowView.setEnabled(true);		
				
	}

	public void updateForWebPage() {
		// Buttons are left as they were unless the context is a BrowserActivity and the current
		// tab has a WebView.
		if (getContext() instanceof BrowserActivity) {
			BrowserActivity activity = (BrowserActivity)getContext();
			WebView webView = activity.getCurrentTab().getWebView();
			if (null != webView) {
				if(webView.canGoBack()||(activity.getCurrentTab().getParentTab()==null&&!activity.getCurrentTab().isOpenedFromExternal())){
					backButton.setEnabled(true);		
				}else{
					backButton.setEnabled(false);
				}
				
				if (webView.canGoForward()) {
					forwardButton.setEnabled(true);
				} else {
					forwardButton.setEnabled(false);
				}
				reloadButton.setEnabled(true);
				bookmarkButton.setEnabled(true);
				coverFlowView.setEnabled(true);
			}
		}
	}
	
	/**
	 * Both count methods only invalidate the image, which reads the tab count again when it draws.
	 */
	public void updateCoverFlowNo() {
		coverFlowView.invalidate();
	}

	public void updateTabCount() {
		coverFlowView.invalidate();
	}
	public void goBackToStartPage(BrowserActivity browserActivity) {
		if (browserActivity.isWebPageShown()) {
			browserActivity.hideWebPage();
		}

		// updateForStartPage runs last, so it sees the activity and tab state after the switch.
		browserActivity.showStartPage();
		browserActivity.setWebPageMode(false);
		BrowserTab tab = browserActivity.getTabControl().getCurrentTab();
		tab.setThisTabOnStartPage(true);
		tab.setNeedsUpdate(true);

		updateForStartPage();
	}
	public void updateForStartPageScreenShot() {

		// Screenshot variant: every button but the tab switcher is off, whatever the tab's
		// history.
		backButton.setEnabled(false);		
		forwardButton.setEnabled(false);			
		
		reloadButton.setEnabled(false);
		bookmarkButton.setEnabled(false);
		coverFlowView.setEnabled(true);			
				
	}
}
