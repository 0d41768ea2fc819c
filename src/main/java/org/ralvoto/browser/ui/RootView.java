/*
 * Manages a single full-window container for the browser's pages: the web page layout, the start
 * page, the cover flow tab switcher and a lazily inflated search panel. showPage makes one child
 * visible, brings it to the front and hides every other child, so getFrontView (the first visible
 * child) identifies the current page. One title bar and one bottom toolbar are moved between
 * holders as pages change, and lastPageView records where each transition came from so toLastPage
 * can return there. readyRootView must run first, and initAnimation must run before any animated
 * transition or gesture flip.
 */
package org.ralvoto.browser.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.BrowserTab;
import org.ralvoto.browser.R;
import org.ralvoto.coverflowgl.CoverFlowView;
import org.ralvoto.coverflowgl.CoverItem;
import org.ralvoto.quicksearch.ui.QueryTextView;
import org.ralvoto.quicksearch.ui.SearchView;

public class RootView extends FrameLayout {
	
	/**
	 * Stays -1 until initAnimation sets it to the title bar height as a fraction of the start page
	 * container height.
	 */
	private float animWebTranslatePercent = -1f;
	/**
	 * Makes initAnimation build its animations and listeners only on the first call.
	 */
	private boolean animationsInitialized = false;
	boolean searchVisible = false;
	/**
	 * True only while the app is full screen and setToolbarButtonVisibility was last given a value
	 * other than VISIBLE.
	 */
	private boolean touchForHideWebToolBar = false;

	/**
	 * 是否切换排页面
	 */
	static boolean pendingTabSwitch = false;
	
	/**
	 * 记录手势类型
	 */
	static GestureType gestureType = GestureType.GESTURE_NONE;
	
	/**
	 * Main Activity Object
	 */
	BrowserActivity browserActivity;
	
	/**
	 * coverflow container
	 */
	LinearLayout coverFlowContainer;
	
	/**
	 * Cover Flow View
	 */
	CoverFlowView coverFlowView;
	
	/**
	 * 启动页容器
	 */
	RelativeLayout startPageContainer;	
	
	/**
	 * 网页内容的容器
	 */
	LinearLayout pageContentLayout;
	
	/**
	 * Last page shown (a page view or a tab)
	 */
	private Object lastPageView;
	
	/**
	 * toStartPage moves the shared title bar into this holder.
	 */
	private FrameLayout startTitleBarHolder;
	private FrameLayout startPageHolder;
	/** 启动页工具条的视图 */
	private FrameLayout startToolbarHolder;
	
	private FrameLayout webPageHolder;
	private FrameLayout webContentContainer;
	/** 网页页工具条的视图 */
	private FrameLayout webToolbarHolder;

	/** 按钮用来显示底部的工具栏 */
	private Button toolbarButton;

	/** Array of flippable pages */
	ViewFlipper pageFlipper;
	/**
	 * Set to webContentContainer in readyRootView.
	 */
	private FrameLayout currentPageHolder;
	/**
	 * Filled by toWebPageByGesture with a capture of the page being shown; outgoingScreenshot
	 * holds the page being left.
	 */
	private ImageView incomingScreenshot;
	private ImageView outgoingScreenshot;

	/** search view elements */
	private View searchPanel;
	/**
	 * showSearchView moves the shared title bar into this holder.
	 */
	private FrameLayout searchTitleHolder;
	private FrameLayout searchContentHolder;
	private SearchView searchView;
	/**
	 * The suggestions view; initSearchView gives it a RootViewTouchListener.
	 */
	private View searchTouchArea;
	QueryTextView searchQueryTextView;

	/** Title bar */
	TitleBar titleBar;

	/** 网页的浏览器控件 中部*/
	public WebContentView mWebContentView;

	/** 启动页内容控件 */
	public StartPageContentView mStartContentView;
	
	/** 网页工具条 */
	WebToolbarView webToolBar;

	/** View of real start page  */
	View startPageView;
	
	
	/**
	 * 缩小动画，特效
	 */
	ScaleAnimation coverFlowZoomOutAnim;
	ScaleAnimation coverFlowZoomInAnim;
	/**
	 * Same shrink as coverFlowZoomOutAnim, but started on the current tab's WebView instead of the
	 * start page view.
	 */
	ScaleAnimation coverFlowFromWebAnim;
	ScaleAnimation webFromCoverFlowAnim;	
	AlphaAnimation fadeOutAnim;
	AlphaAnimation fadeInAnim;	
	private TranslateAnimation startPageSlideOutAnim;
	private TranslateAnimation startPageSlideInAnim;
	private TranslateAnimation toolbarSlideAnim;
	private TranslateAnimation searchBarSlideAnim;
	
	/**
	 * Zero-length identity translations handed to pageFlipper so that swapping its children is
	 * instant.
	 */
	TranslateAnimation flipOutAnim;
	/**
	 * One listener shared by all four cover flow scale animations; the view it works on is set
	 * with setAnimatedView before each run.
	 */
	private RootViewWebAnimationListener coverFlowAnimListener;
	/**
	 * Listens on the four gesture "in" animations and is told the target tab before each flip.
	 */
	private RootViewFlipEndListener flipEndListener;
	private TranslateAnimation removePageInAnim;
	private TranslateAnimation removePageOutAnim;
	private TranslateAnimation rightPageInAnim;
	private TranslateAnimation rightPageOutAnim;
	private TranslateAnimation leftPageInAnim;
	private TranslateAnimation leftPageOutAnim;
	private TranslateAnimation newPageInAnim;
	private TranslateAnimation newPageOutAnim;
	/**
	 * Listens on flipInAnim and receives the in and out animations, and optionally a tab to
	 * remove, for each gesture flip.
	 */
	private RootViewFlipAnimationListener flipController;
	private TranslateAnimation flipInAnim;
	
	/**
	 * Set true when a gesture flip starts; the gesture methods refuse to start another flip while
	 * it or pageFlipper.isFlipping() is true. This class only sets it to true.
	 */
	private boolean flipping = false;
	
	
	public RootView(Context context) {
		super(context);
	}

	/**
	 * The constructor LayoutInflater uses when this view is declared in an XML layout.
	 */
	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The code to setup the root view.
	 * @param activity the owning activity
	 * @param titleBar the title bar to attach
	 */
	public void readyRootView(BrowserActivity activity, TitleBar titleBar) {
		// Every lookup below uses findViewById on this view, so the layout must already be
		// inflated into it.
		this.titleBar = titleBar;
		this.browserActivity = activity;

		// grab references to some of the key view elements
		pageContentLayout = (LinearLayout)findViewById(R.id.web_main_view);
		
		// begin the webPageView stuff
		webPageHolder = (FrameLayout) findViewById(R.id.web_title_content);
		
		// 网页内容控件的容器
		webContentContainer = (FrameLayout) findViewById(R.id.web_main_content);
		
		webToolbarHolder = (FrameLayout) findViewById(R.id.web_toolbar_content);

		// The web content view gets the title bar's edit view and the title bar itself; the start
		// content view below gets only the edit view.
		mWebContentView=(WebContentView) findViewById(R.id.web_content_toolbar);
		
		// The edit view is found inside the title bar, not in this view.
		mWebContentView.setTitleBarEditComView((TitleBarEditComView)titleBar.findViewById(R.id.title_edit),titleBar);

		// pageFlipper holds the live content container and the two screenshot image views used by
		// gesture flips.
		pageFlipper = (ViewFlipper) findViewById(R.id.web_flipper);
		currentPageHolder = webContentContainer;		
		incomingScreenshot = (ImageView) findViewById(R.id.web_main_content_before);
		outgoingScreenshot = (ImageView) findViewById(R.id.web_main_content_next);

		
		// In full screen this floating button stands in for the hidden bottom toolbar.
		toolbarButton = (Button) findViewById(R.id.web_show_toolbar);		
		toolbarButton.setOnClickListener(new RootViewToolbarListener(this));

		// begin the StartPage stuff
		startPageContainer = (RelativeLayout) findViewById(R.id.startpage_main_view);
		startTitleBarHolder = (FrameLayout) findViewById(R.id.startpage_title_content);
		startPageHolder = (FrameLayout) findViewById(R.id.startpage_main_content);
		startToolbarHolder = (FrameLayout) findViewById(R.id.startpage_toolbar_content);
		mStartContentView = (StartPageContentView) findViewById(R.id.startpage_content_toolbar);
		mStartContentView.setTitleBarEditComView( (TitleBarEditComView)titleBar.findViewById(R.id.title_edit));
		// Inflating with the holder as parent but attachToRoot false gives the child that holder's
		// layout params; addView then attaches it explicitly.
		LayoutInflater inflater = LayoutInflater.from(activity);

		// 底部工具栏inflate
		webToolBar = (WebToolbarView) inflater.inflate(
		                   R.layout.toolbar, webToolbarHolder, false);
		// The activity handles clicks on the toolbar's sub views.
		webToolBar.setSubViewListener(activity);
		webToolbarHolder.addView(webToolBar);
		
		// 启动主页view inflate
		startPageView = inflater.inflate(R.layout.bm_view, startPageHolder, false);
		startPageHolder.addView(startPageView);
		// The cover flow view is built in code and added to a container found in the layout.
		initCoverFlow(this.browserActivity);
	}
	
	public float getAnimWebTranslatePercent(){
		return animWebTranslatePercent;
	}

	/** Makes the cover flow container the only visible page once the zoom out has ended. */
	void setupCoverFlow(LinearLayout container) {
		showPage(container);
	}

	/** Back on the web page from cover flow: the floating toolbar button shows in full screen. */
	void showNavigationScreen() {
		setToolbarButtonVisibility(View.VISIBLE);
	}

	/** The pending tab switch is done once the new tab's start page zooms in. */
	static void switchToNewTab() {
		pendingTabSwitch = false;
	}

	/**
	 * Finds the cover flow container and adds a newly constructed CoverFlowView to it.
	 */
	private void initCoverFlow(Context contextArg) {
		coverFlowContainer =(LinearLayout)findViewById(R.id.cf_main_view);
		coverFlowView = new CoverFlowView(contextArg);
		coverFlowContainer.addView(coverFlowView);
	}

	/**
	 * A ViewStub can be inflated only once, since it replaces itself in the hierarchy. The
	 * searchView null checks in getSearchView and showSearchView keep this to a single run.
	 */
	private void initSearchView(BrowserActivity activity) {
		// we need to inflate the view stub for searchPanel
		searchPanel = ((ViewStub) findViewById(R.id.stub_search_main_view)).inflate();
		searchTitleHolder = (FrameLayout) searchPanel
				.findViewById(R.id.search_title_content);
		searchContentHolder = (FrameLayout) searchPanel
				.findViewById(R.id.search_main_content);

		searchView = (SearchView) searchPanel.findViewById(R.id.search_activity_view);
		
		searchView.setActivity(activity);

		// Default query field; showSearchView falls back to it whenever no URL bar is passed in.
		searchQueryTextView = browserActivity.getQueryTextView();
		searchView.setQueryTextView(searchQueryTextView);
		searchTouchArea = searchView.findViewById(R.id.suggestions);
		searchTouchArea.setOnTouchListener(new RootViewTouchListener(this));		
		// The panel starts GONE, so getFrontView skips it until showPage shows it.
		searchPanel.setVisibility(View.GONE);
	}
	
	public FrameLayout getWebContentContainer() {
		return webContentContainer;
	}
	
	public WebToolbarView getWebToolBar() {
		return webToolBar;
	}

	/**
	 * Inflates the search panel on first use.
	 */
	public SearchView getSearchView(){
		if(searchView==null){
			initSearchView(browserActivity);
		}
		return searchView;
	}
	
	public CoverFlowView getCoverFlowView() {
		return coverFlowView;
	}
	
	public View getStartPageView() {
		return startPageView;
	}
	
	public WebContentView getWebContentView(){
		return mWebContentView;
	}
	
	public StartPageContentView getStartContentView(){
		return this.mStartContentView;
	}
	
	/**
	 * Maps the front page to a page code: cover flow 1, start page 2, search 4, and 3 for anything
	 * else, including the web page layout and the case where no child is visible (getFrontView
	 * returns null). browserActivity.switchToPage uses the same codes.
	 */
	public int getCurrentPage() {
		View currentPage = getFrontView();
		if (currentPage == startPageContainer)
			return 2;
		if (currentPage == searchPanel)
			return 4;
		if (currentPage == coverFlowContainer)
			return 1;
		return 3;
	}

	/**
	 * lastPageView may hold a BrowserTab instead of a View. A tab never equals one of the page
	 * containers, so it maps to 3, the web page.
	 */
	public int getLastPage() {
		if (lastPageView == startPageContainer)
			return 2;
		if (lastPageView == searchPanel)
			return 4;
		if (lastPageView == coverFlowContainer)
			return 1;
		return 3;
	}

	
	/**
	 * The requested page is made visible before the loop hides every other child, so the loop does
	 * not hide it.
	 */
	private void showPage(View activePage) {		
		activePage.setVisibility(View.VISIBLE);				
		if(activePage == coverFlowContainer) {
			coverFlowView.setVisibility(View.VISIBLE);
		}else if(activePage == startPageContainer){
			titleBar.setVisibility(View.VISIBLE);
			this.webToolBar.setVisibility(View.VISIBLE);
		}else if(activePage == pageContentLayout){
			// In full screen the web page shows with both bars hidden.
			if (BrowserActivity.isFullScreen()){
				titleBar.setVisibility(View.INVISIBLE);
				this.webToolBar.setVisibility(View.INVISIBLE);
				// When the web page is reached from cover flow, the button is left alone here;
				// showNavigationScreen shows it.
				if(lastPageView != coverFlowContainer){
					setToolbarButtonVisibility(View.VISIBLE);
				}
			}else{
				titleBar.setVisibility(View.VISIBLE);
				this.webToolBar.setVisibility(View.VISIBLE);
				toolbarButton.setVisibility(View.GONE);				
			}
		}
		// Raises the page above its siblings in z-order and drawing order.
		this.bringChildToFront(activePage);
		
		// Now we loop through the children and hide all that are not the current page
		for (int pageIndex = 0; pageIndex < this.getChildCount(); pageIndex++) {
			View pageCheck = this.getChildAt(pageIndex);
			if (pageCheck != activePage) {
				pageCheck.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reads the container's visibility directly rather than asking getFrontView.
	 */
	public boolean getStartPageVisibleStatus(){
		return startPageContainer.getVisibility() == View.VISIBLE;
	}
	
	public void toStartPage(boolean isShowAnim) {
		toStartPage(isShowAnim, null);
	}
	
	/**
	 * fromPage lets a caller name the page that was in front before it changed the view state;
	 * when it is null, the current front view is used. The page being left decides which animation
	 * plays.
	 */
	public void toStartPage(boolean isShowAnim, Object fromPage) {
		this.browserActivity.prepareForStartPage();
		BrowserActivity.resetForStartPage();

		BrowserTab currTab = this.browserActivity.getCurrentTab();
		View currentPage;
		if (fromPage == null) {
			currentPage = getFrontView();
		}else {
			currentPage = (View)fromPage;
		}
		// Coming from the web page records the current tab, not the layout, so toLastPage returns
		// to page 3. If there is no current tab, lastPageView keeps its old value.
		if (currentPage == this.startPageContainer
				|| currentPage == this.searchPanel || currentPage == this.coverFlowContainer) {
			// we came from coverflow, search, or start page
			lastPageView = currentPage;
		} else {
			// we came from a webview
			if(currTab != null)
				lastPageView = currTab;
		}
		
		// Attach the titlebar to the startpage if it is not already there
		if (this.titleBar.getParent() != this.startTitleBarHolder) {
			this.detachTitleBar();
			this.startTitleBarHolder.addView(this.titleBar);
		}
		
		// Attach the toolbar to the startpage if it is not already there
		if (this.webToolBar.getParent() != this.startToolbarHolder) {
			this.detachToolbar();
			this.startToolbarHolder.addView(this.webToolBar);
		}
		
		// The start page is shown first so the animation below runs on a visible view.
		showPage(startPageContainer);		
		// The desktop takes the keys, so that Back leaves its edit mode or folder first.
		startPageView.requestFocus();
		if(lastPageView == coverFlowContainer){
			if(isShowAnim) {
				// Tells the shared listener that no WebView is animating for this zoom in.
				coverFlowAnimListener.setAnimatedView(null);
				startPageAnimation(startPageView, coverFlowZoomInAnim);
			}
		}else{
			if(lastPageView == currTab){
				if(isShowAnim){			
					// toolbarSlideAnim on the web layout and this slide-in both start now and both
					// last 400 ms. The 400 ms offset makes the start page rise only after the web
					// layout's shift has ended.
					startPageSlideInAnim.setStartOffset(400);
					startPageView.startAnimation(startPageSlideInAnim);
					// 网页隐藏时动画
					pageContentLayout.startAnimation(toolbarSlideAnim);
				}else {
					// Only the branches that do not animate switch the toolbar to its start page
					// state here.
					webToolBar.updateForStartPage();
				}
			}else{
				// 执行该动作时不显示动画
				webToolBar.updateForStartPage();
			}
			
		}
		// The start page has no URL, so the title bar shows no icon and the current URL is
		// cleared.
		titleBar.setUrlEditStatus(ButtonIcon.NO_ICON);
		titleBar.hideTitleBar(false);
		this.browserActivity.setCurrentUrl((String)null);
	}

	/**
	 * Shows currTab's web page without switching tabs or animating. lastPageView becomes currTab
	 * unless a container page is in front.
	 */
	public void toNewTabPage(BrowserTab currTab){
		View currentPage = getFrontView();
		if (currentPage == this.startPageContainer
				|| currentPage == this.searchPanel || currentPage == this.coverFlowContainer) {
			// we came from coverflow, search, or start page
			lastPageView = currentPage;
		} else {
			lastPageView = currTab;
		}
		
		detachTitleBar();
		// In full screen the title bar stays detached and is not embedded in the WebView.
		if(!BrowserActivity.isFullScreen()){
			// 非全屏时将titlebar嵌入WebView中
			setEmbeddedTitleBar(currTab.getWebView(), titleBar);
		}
		
		// 工具条不在webToolbarHolder中时移入webToolbarHolder
		if (webToolBar.getParent() != webToolbarHolder) {
			detachToolbar();
			webToolbarHolder.addView(webToolBar);
		}

		showPage(pageContentLayout);
		this.invalidate();
	}
	
	public int getToolBarHeight(){
		if(webToolBar != null)
			return webToolBar.getHeight();
		else
			return 0;
	}

	/**
	 * 执行contentview的横幅动画
	 */
	public void toCoverFlow() {
		// Shrinks the current page onto the cover flow tab switcher. Only the start page is
		// recorded as a container page here. Every other origin, search included, records the
		// current tab when there is one.
		browserActivity.prepareForPageSwitch();
		View currentPage = getFrontView();
		if(coverFlowContainer==null){
			initCoverFlow(browserActivity);
		}
		
		BrowserTab currentTab = browserActivity.getCurrentTab();
		// 只有前一页启动页的时候lastPageView才属于启动页，其他页面都不属于即使searchPanel也不记录
		if (currentPage == this.startPageContainer) {
			lastPageView = currentPage;
		} else {
			if(currentTab != null)
				lastPageView = currentTab;
		}
		
		int counts = browserActivity.getTabCount();
		int focus = browserActivity.getCurrentTabIndex();
		// Clamps a stale index. For example, with 3 tabs and index 3, the focus becomes 2.
		if (focus >= counts) {
			focus = counts - 1;
		}
		
		// update coverflow images
		CoverItem[] screenshotObjs = browserActivity.getCoverItems(); 

		boolean hasTitles = browserActivity.hasTabTitles();
		
		// 网页有两种显示效果，一种为启动页，一种为网页
		if (lastPageView == startPageContainer || currentTab == null) {
			coverFlowAnimListener.setAnimatedView(null);
			this.startCoverFlowAnimation(startPageView, coverFlowZoomOutAnim, screenshotObjs, focus, counts, hasTitles);
		} else {
			WebView view = currentTab.getWebView();
			// The WebView's children are hidden so only the page shrinks. toWebPage makes them
			// visible again.
			for (int j = 0; j < view.getChildCount(); j++) {
				view.getChildAt(j).setVisibility(View.INVISIBLE);
			}
			coverFlowAnimListener.setAnimatedView(currentTab.getWebView());
			this.startCoverFlowAnimation(currentTab.getWebView(), coverFlowFromWebAnim, screenshotObjs, focus, counts, hasTitles);
		}
		titleBar.hideTitleBar(false);
		browserActivity.setCurrentUrl((String)null);
	}
	
	/**
	 * Does nothing for null. It shows the given tab on its start page, zooming in from the page
	 * that was in front.
	 */
	public void coverFlowToEmptyTab(BrowserTab newTabToMake){
		if(newTabToMake != null) {
			browserActivity.prepareForPageSwitch();
			lastPageView = getFrontView();
			if(browserActivity.getCurrentTab() != newTabToMake) {
				// Set only when the tab actually changes; switchToNewTab clears it.
				pendingTabSwitch = true;
				browserActivity.setCurrentTab(browserActivity.getTabControl().getTabIndex(newTabToMake));
			}
			// make certain it is set up
			newTabToMake.setThisTabOnStartPage(true);
			// The front view captured above is passed on, so toStartPage still sees where the
			// switch began, for example cover flow, which selects the zoom in animation.
			this.toStartPage(true, lastPageView);
			browserActivity.onEmptyTabShown();
		}
	}

	/**
	 * A null toTab keeps the animation on; a tab with a null or empty URL, or one on its start
	 * page, switches without animating.
	 */
	public void toWebPage(BrowserTab toTab){
		// url为空或tab在启动页时不执行动画
		boolean isNeedAnim = true;
		if(toTab != null){
			String url = toTab.getWebView().getUrl();
			if(url == null || url.equals("") || toTab.isThisTabOnStartPage()){
				isNeedAnim = false;
			}
		}
		toWebPage(toTab, isNeedAnim);
	}
	
	public boolean isFlipping(){
		return flipping ;
	}
	
	public void setFlippingState(boolean state){
		flipping = state;
	}
	
	/**
	 * Flips to the previous tab. For example, with 3 tabs, index 2 goes to 1. Index 0 has no
	 * previous tab, so the method returns.
	 */
	public void toLeftPage(){
		if ( pageFlipper.isFlipping() || isFlipping() ) {
			Log.i("RootView","Can not toLeftPage , isFlipping");
			return;
		}
		
		int tabCount = browserActivity.getTabCount();
		int currentPageIndex = browserActivity.getCurrentTabIndex();
		if (currentPageIndex >= tabCount) {
			currentPageIndex = tabCount - 1;
		}
		int lastPageIndex; 
		if ( currentPageIndex > 0 ) {
			lastPageIndex = currentPageIndex - 1;
		}else{
			lastPageIndex = currentPageIndex;
		}
		Log.i("RootView","toLeftPage tab_count="+tabCount+" current_index="+currentPageIndex+" next_index="+lastPageIndex);
		
		if(currentPageIndex == lastPageIndex){
			Log.i("RootView","toLeftPage nothing to do, current_index=next_index="+currentPageIndex);
			return;
		}
		
		Log.i("RootView","toLeftPage from current_index="+currentPageIndex+" to next_index="+lastPageIndex);
		BrowserTab fromTab = browserActivity.getCurrentTab();
		BrowserTab toTab = browserActivity.getTab(lastPageIndex);
		// The incoming page enters from the left (-100% x) while the outgoing page leaves to the
		// right.
		toWebPageByGesture(fromTab, toTab, leftPageInAnim, rightPageOutAnim, false,
				null);
	}
	
	/**
	 * Flips to the next tab. For example, with 3 tabs, index 0 goes to 1. Index 2 is the last tab,
	 * so the method returns.
	 */
	public void toRightPage(){
		if ( pageFlipper.isFlipping() || isFlipping() ) {
			Log.i("RootView","Can not toRightPage , isFlipping");
			return;
		}
		
		int tabCount = browserActivity.getTabCount();
		int currentPageIndex = browserActivity.getCurrentTabIndex();
		if (currentPageIndex >= tabCount) {
			currentPageIndex = tabCount - 1;
		}
		int lastPageIndex; 
		if ( currentPageIndex == tabCount -1 ) {
			lastPageIndex = currentPageIndex;
		}else{
			lastPageIndex = currentPageIndex + 1;
		}
		
		Log.i("RootView","toRightPage tab_count="+tabCount+" current_index="+currentPageIndex+" next_index="+lastPageIndex);

		if(currentPageIndex == lastPageIndex){
			Log.i("RootView","toRightPage nothing to do, current_index=next_index="+currentPageIndex);
			return;
		}
		
		Log.i("RootView","toRightPage from current_index="+currentPageIndex+" to next_index="+lastPageIndex);
		BrowserTab fromTab = browserActivity.getCurrentTab();
		BrowserTab toTab = browserActivity.getTab(lastPageIndex);
		// The incoming page enters from the right while the outgoing page leaves to the left.
		toWebPageByGesture(fromTab, toTab, rightPageInAnim, leftPageOutAnim, false,
				null);
	}
	
	/**
	 * The outgoing capture is taken before createNewTab so the image shows the page being left.
	 * Without a current tab, fromTab stays null, and toWebPageByGesture returns after the new tab
	 * has already been created.
	 */
	public void toNewPageByGesture(){
		
		if ( pageFlipper.isFlipping() || isFlipping() ) {
			Log.i("RootView","toNewPageByGesture : Can not toNewPageByGesture , isFlipping");
			return;
		}
		
		Bitmap outgoingScreenshot = null;
		BrowserTab fromTab = null;
		if ( browserActivity.tabControl.hasCurrentTab() ) {
			fromTab = browserActivity.getCurrentTab();
			Log.v("RootView","curr.isThisTabOnStartPage()  ========== "+fromTab.isThisTabOnStartPage());
			if(fromTab.isThisTabOnStartPage()){
				outgoingScreenshot = captureStartPage();
			}else{
				outgoingScreenshot = captureWebPage(fromTab);
			}
		}
		
		BrowserTab newTab = browserActivity.createNewTab();		
		if (newTab == null) {
			Log.i("RootView","toNewPageByGesture : Can not create new tab");
			// A null tab here is reported to the user as reaching the tab limit.
			Toast.makeText(browserActivity, R.string.create_new_tab_exceed_limit, Toast.LENGTH_LONG).show();
			return;
		}
		// Static gesture type, shared with the flip listeners.
		gestureType = GestureType.GESTURE_NEWPAGE;
		toWebPageByGesture(fromTab, newTab, newPageInAnim, newPageOutAnim, false, outgoingScreenshot);
		
	}
	
	/**
	 * Chooses a neighbour to flip to and flips with tab removal enabled. If this is the only tab
	 * and it shows a web page, a new tab is created to replace it. If it is the only tab and
	 * already on its start page, the method refuses.
	 */
	public void removePageByGesture(){
		if ( pageFlipper.isFlipping() || isFlipping() ) {
			Log.i("RootView","removePageByGesture : Can not removePageByGesture , isFlipping");
			return;
		}
		BrowserTab fromTab = browserActivity.getCurrentTab();
		BrowserTab toTab ;
		int tabCount = browserActivity.getTabCount();
		if( tabCount <= 1 ){ 
			if (fromTab.isThisTabOnStartPage()){
				Log.i("RootView","removePageByGesture : Can not remove last empty tab");
				Toast.makeText(browserActivity, R.string.remove_last_empty_tab, Toast.LENGTH_LONG).show();
				return;
			}
			toTab = browserActivity.createNewTab();
			if (toTab == null) {
				Log.i("RootView","removePageByGesture : Can not create new tab");
				return;
			}			
		}
		else{
			int currentPageIndex = browserActivity.getCurrentTabIndex();
			if (currentPageIndex >= tabCount) {
				currentPageIndex = tabCount - 1;
			}
			int lastPageIndex; 
			// The next tab is preferred; the last tab falls back to the previous one. With 3 tabs,
			// index 2 goes to 1 and index 0 goes to 1.
			if ( currentPageIndex == tabCount -1 ) {
				lastPageIndex = currentPageIndex - 1;
			}else{
				lastPageIndex = currentPageIndex + 1;
			}
			toTab = browserActivity.getTab(lastPageIndex);
		}	
		gestureType = GestureType.GESTURE_REMOVEPAGE;
		// With removePage true, fromTab is handed to flipController for removal.
		toWebPageByGesture(fromTab, toTab, removePageInAnim, removePageOutAnim, true,
				null);

	}

	/**
	 * Captures the outgoing page (unless a capture is passed in), then switches views to toTab
	 * with toWebPage and captures the incoming page. It then puts both images into the flipper's
	 * image views and swaps flipper children with zero-length animations. flipController,
	 * listening on flipInAnim, has been given incomeAnim and outcomeAnim.
	 */
	public void toWebPageByGesture(BrowserTab fromTab,BrowserTab toTab,Animation incomeAnim,Animation outcomeAnim,boolean removePage,Bitmap outgoingScreenshot){
		
		if(fromTab == null || toTab == null)
			return;
		
		flipController.setAnimations(incomeAnim, outcomeAnim);
		flipEndListener.setTargetTab(toTab);
		if( removePage ){
			flipController.setTabToRemove(fromTab);
			flipController.enableTabRemoval();
		}		
		
		Bitmap incomingScreenshot = null;
		
		// A capture passed in by the caller is used as is. toNewPageByGesture passes one taken
		// before the new tab existed.
		if (outgoingScreenshot == null) {
			if(fromTab.isThisTabOnStartPage()){
				outgoingScreenshot = captureStartPage();
			}else{
				outgoingScreenshot = captureWebPage(fromTab);
			}
		}

		if (toTab.isThisTabOnStartPage()) {
			toWebPage(toTab);
			// toWebPage clears the start page flag on the tab it switches to, so it is set again
			// here before the start page is captured.
			toTab.setThisTabOnStartPage(true);
			toTab.setOpenedByGesture(true);
			incomingScreenshot = captureStartPage();
		}
		else {
			toWebPage(toTab);
			// 执行新页面时，隐藏虚拟工具条
			if (BrowserActivity.isFullScreen()){
				// The bars are hidden before the capture so the incoming image matches the
				// full-screen layout.
				hideToolbar();
			}
			
			incomingScreenshot = captureWebPage(toTab);		
		}
		
		// Set before the flip starts so gestures arriving meanwhile are refused.
		setFlippingState(true);
		this.outgoingScreenshot.setImageBitmap(outgoingScreenshot);
		this.incomingScreenshot.setImageBitmap(incomingScreenshot);
		this.pageFlipper.setInAnimation(flipInAnim);
		this.pageFlipper.setOutAnimation(flipOutAnim);
		this.pageFlipper.showPrevious();
	}

	/**
	 * Renders into an RGB_565 bitmap the size of this view: first the window background bitmap,
	 * unscaled at the origin, then the WebView and, outside full screen, the toolbar. The decor
	 * view background must be a BitmapDrawable, or the cast throws ClassCastException.
	 */
	private Bitmap captureWebPage(BrowserTab currentTab ){
		int width = getWidth();
		int height = getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		BitmapDrawable backgroundDrawable = (BitmapDrawable)browserActivity.getWindow().getDecorView().getBackground();
		Bitmap backgroundBitmap = backgroundDrawable.getBitmap();
		if(backgroundBitmap != null){
			canvas.drawBitmap(backgroundBitmap, 0, 0, null);
	        
		}
		
		WebView webView = currentTab.getWebView();
    	int y = webView.getScrollY();
		canvas.save();
		// Translating by -scrollY draws the part of the page currently scrolled into view at the
		// top of the bitmap.
		canvas.translate(0, -y);
		webView.draw(canvas);
		canvas.restore();
		
		if (!BrowserActivity.isFullScreen()){
			// Puts the toolbar at the bottom edge. For example, with a height of 800 and a toolbar
			// 80 high, it is drawn at y 720. The canvas is not restored afterwards, since nothing
			// else is drawn.
			canvas.translate(0, height - webToolBar.getHeight());
			webToolBar.draw(canvas);
		}
		
		return bitmap;
	}
	
	/**
	 * Renders the start page into an RGB_565 bitmap the size of this view: a white fill, the
	 * scaled window background, the title bar, the start page view and the toolbar at the bottom.
	 */
	private Bitmap captureStartPage(){
		int width = getWidth();
		int height = getHeight();
		int offset = 0;
		// Outside full screen, the top of the visible display frame (space taken by the status
		// bar) offsets the background crop, so the image lines up with what sits behind the
		// window.
		if(!BrowserActivity.isFullScreen()){
			Rect rect = new Rect();
			browserActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			offset = rect.top;
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565 );
		Canvas canvas = new Canvas(bitmap);
		// Always use default background.
    	Paint paint = new Paint();
    	paint.setColor(0xffffffff);
    	paint.setAntiAlias(true);
    	canvas.drawRect(0, 0, width, height, paint);
		      	
		BitmapDrawable backgroundDrawable = (BitmapDrawable)browserActivity.getWindow().getDecorView().getBackground();
		Bitmap backgroundBitmap = backgroundDrawable.getBitmap();
		if(backgroundBitmap != null){
			int widthTemp = backgroundBitmap.getWidth();
			int heightTemp = backgroundBitmap.getHeight();
	        Matrix matrix = new Matrix();
			// Stretches the background to this view's size. For example, a 720x1280 bitmap in a
			// 480x800 view scales by 480/720 and 800/1280 on each axis.
			matrix.postScale(width / (float)widthTemp,height / (float)heightTemp);
			backgroundBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, widthTemp, heightTemp, matrix, true); 
			Rect srcRect = new Rect(0,offset,width, offset+height);
			Rect destRect = new Rect(0,0,width,height);
	        canvas.drawBitmap(backgroundBitmap, srcRect, destRect, null);
		}
		
		// Both views are drawn at the canvas origin without a translation.
		titleBar.draw(canvas);
		startPageView.draw(canvas);
		
		// The toolbar is put in its start page state before it is drawn.
		webToolBar.updateForStartPageScreenShot();
		canvas.translate(0, height - webToolBar.getHeight());
		webToolBar.draw(canvas);
		
		return bitmap;
	}
	
	/**
	 * Makes toTab current if needed and shows the web page layout with the title bar embedded in
	 * the tab's WebView (outside full screen). When coming from cover flow, it can also zoom the
	 * page in. lastPageView becomes the front View, never a tab.
	 */
	private void toWebPage(BrowserTab toTab , boolean webPageAnim) {
		this.browserActivity.prepareForPageSwitch();
		BrowserTab currentTab = this.browserActivity.getCurrentTab();
		if(currentTab != null && currentTab != toTab){
			// 告诉上一个tab去掉引用
			((BrowserWebView)currentTab.getWebView()).setEmbeddedTitleBar(null);
		}
		
		View currentPageViewTemp = this.getFrontView();
		lastPageView = currentPageViewTemp;		

		this.browserActivity.prepareWebPage();

		if(toTab != null && currentTab != toTab){
			int tabPosition = browserActivity.getTabControl().getTabIndex(toTab);
			browserActivity.setCurrentTab(tabPosition);
			currentTab = toTab;
		}
		
		if(toTab != null && currentTab == toTab){
			toTab.setThisTabOnStartPage(false);
		}
		
		if (currentTab == null) {
			// Reached only when there was no current tab and no toTab.
			throw new RuntimeException("toWebPageInViewThread currentTab is null");
		}		
		// Moving the title bar also refreshes its contents for the tab.
		if (this.titleBar.getParent() != currentTab.getWebView()) {			
			detachTitleBar();
			if(!BrowserActivity.isFullScreen()){
				// 非全屏时将titlebar嵌入WebView中
				setEmbeddedTitleBar(currentTab.getWebView(), titleBar);
			}
			browserActivity.updateTitleBarForTab(currentTab);
		}
		
		// 工具条不在webToolbarHolder中时移入webToolbarHolder
		if (webToolBar.getParent() != webToolbarHolder) {
			detachToolbar();
			webToolbarHolder.addView(webToolBar);
		}
		
		WebView currentScreen = currentTab.getWebView();
		// 显示网页页面，同时将currentScreen带入browserActivity
		showPage(this.pageContentLayout);
		// From cover flow the listener is given the WebView whether or not it animates; in all
		// other cases the toolbar switches straight to its web page state.
		if (lastPageView == coverFlowContainer) {
			coverFlowAnimListener.setAnimatedView(currentScreen);
			if(webPageAnim)
				this.startPageAnimation(currentScreen, webFromCoverFlowAnim);
		} else {
			// 处理执行底部工具条切换显示方式
			webToolBar.updateForWebPage();
		}
		browserActivity.setActiveWebView(currentScreen);
		
		// Shows the children that toCoverFlow hid.
		for (int j = 0; j < currentScreen.getChildCount(); j++) {
			currentScreen.getChildAt(j).setVisibility(View.VISIBLE);
		}
		browserActivity.setCurrentUrl(currentScreen.getUrl());
	}

	public void toSearch() {
		browserActivity.prepareForPageSwitch();		
		showSearchView(null, true, true);
		invalidate();
		browserActivity.setCurrentUrl((String)null);
	}
	
	/**
	 * With showNoAnimate true, it records the last page, inflates the panel if needed, moves the
	 * title bar and shows the panel. With false, it only reconfigures searchView and sets the
	 * panel INVISIBLE, which requires the panel to have been inflated earlier. isRootNode true
	 * passes 0 to setRelatedSugg, false passes 1.
	 */
	public void showSearchView(
			EditTextEx urlBarIn,
			boolean showNoAnimate,
			boolean isRootNode) {
		if(showNoAnimate) {
			BrowserTab currentTab = browserActivity.getCurrentTab();
			View currentPageViewTemp = this.getFrontView();
			if (currentPageViewTemp == this.startPageContainer) {
				// When the activity asks for it, the web page is shown first and the current tab
				// is recorded, so leaving search returns there.
				if (browserActivity.shouldSwitchToWebPageForSearch()){
					// 切换到网页页面
					browserActivity.switchToPage(3);
					if(currentTab != null)
						lastPageView = currentTab;
				}else
					lastPageView = currentPageViewTemp;
			}
			else if(currentPageViewTemp == this.pageContentLayout)
				lastPageView = currentPageViewTemp;
			else {
				if(currentTab != null)
					lastPageView = currentTab;
			}
			if(searchView == null) {
				initSearchView(browserActivity);
			}

			// Attach the titlebar to the search page if it is not already there
	        if (this.titleBar.getParent() != this.searchTitleHolder) {
				this.detachTitleBar();
		        this.searchTitleHolder.addView(this.titleBar);
	        }
		}				
		
		searchView.setRelatedSugg(isRootNode?0:1);
		searchView.setQueryTextView(urlBarIn==null?searchQueryTextView:urlBarIn);
		// The query field is enabled only for the full show.
		searchView.setQueryTextViewEnabled(showNoAnimate);
		if(showNoAnimate) {	
			showPage(this.searchPanel);
		}else{
			searchPanel.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Anything other than the three container pages (a tab, the web layout or null) returns to the
	 * web page.
	 */
	public void toLastPage() {
		if (this.lastPageView == searchPanel) {
			this.browserActivity.switchToPage(4);
		} else if (this.lastPageView == coverFlowContainer) {
			this.browserActivity.switchToPage(1);
		} else if (this.lastPageView == startPageContainer) {
			this.browserActivity.switchToPage(2);
		} else {
			this.browserActivity.switchToPage(3);
		}
	}
	
	/** Returns true if we are currently showing the start page */
	public boolean frontViewIsStartPage() {
		return (this.getFrontView() == this.startPageContainer);
	}
	
	/**
	 * Children are checked in index order, so the answer holds only while showPage keeps exactly
	 * one child visible; with none visible it returns null.
	 */
	private View getFrontView() {
		// grab the first visible child
		for (int i = 0; i < this.getChildCount(); i++) {
			View page = this.getChildAt(i);
			if (page.getVisibility() == View.VISIBLE) return page;
		}
		return null;
	}
	

	/**
	 * A WebView parent releases the title bar through setEmbeddedTitleBar. Any other holder is
	 * emptied with removeAllViews, which assumes the title bar is its only child.
	 */
	private void detachTitleBar() {
		titleBar.clearAnimation();
		ViewGroup titleBarHolder = (ViewGroup) titleBar.getParent();
		if (titleBarHolder != null){
			if(titleBarHolder instanceof BrowserWebView){
				((BrowserWebView)titleBarHolder).setEmbeddedTitleBar(null);
			}
			else{
				((ViewGroup) titleBar.getParent()).removeAllViews();
			}
		}
	}
	
	/**
	 * Does nothing for a null webView. The title bar is first taken from any other parent, and
	 * webView must be a BrowserWebView for the cast.
	 */
	public void setEmbeddedTitleBar(WebView webView,View titleBar){
		if(webView == null)
			return;
		if (titleBar != null) {
			ViewGroup titleBarHolder = (ViewGroup) titleBar.getParent();
			if (titleBarHolder != null && titleBarHolder != webView) {
				titleBar.clearAnimation();
				titleBarHolder.removeView(titleBar);
			}
		}
		((BrowserWebView)webView).setEmbeddedTitleBar(titleBar);
	}
	
	/**
	 * Empties the toolbar's holder with removeAllViews, which assumes the toolbar is its only
	 * child.
	 */
	private void detachToolbar() {
		webToolBar.clearAnimation();
		ViewGroup toolbarHolder = (ViewGroup) webToolBar.getParent();
		if (toolbarHolder != null){
			((ViewGroup) webToolBar.getParent()).removeAllViews();
		}
	}
	
	/** code used to initialize and create all animations for use on this root view */
	public void initAnimation() {
		if (!animationsInitialized) {
			animationsInitialized = true;
			// coverflow缩小动画效果
			coverFlowZoomOutAnim = new ScaleAnimation(1f,0.5f,1f,0.5f, 
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			coverFlowZoomOutAnim.setDuration(440);
			coverFlowZoomOutAnim.setFillAfter(false);
			// startPage放大效果
			coverFlowZoomInAnim = new ScaleAnimation(0.5f,1f,0.5f,1f, 
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			// Zooming in takes 220 ms, half of the 440 ms zoom out.
			coverFlowZoomInAnim.setDuration(220);
			coverFlowZoomInAnim.setFillAfter(false);
			
			// coverflow from web只做缩小动画
	    	coverFlowFromWebAnim = new ScaleAnimation(1f,0.5f,1f,0.5f, 
	    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    	coverFlowFromWebAnim.setDuration(440);
	    	coverFlowFromWebAnim.setFillAfter(false);
			// webPage放大
	    	webFromCoverFlowAnim = new ScaleAnimation(0.5f,1f,0.5f,1f, 
	    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    	webFromCoverFlowAnim.setDuration(440);
	    	webFromCoverFlowAnim.setFillAfter(false);		    

	    	// 淡出与淡入动画
			fadeOutAnim = new AlphaAnimation(1f,0f);
			fadeOutAnim.setDuration(440); 
			fadeOutAnim.setFillAfter(true);
			fadeOutAnim.setInterpolator(new DecelerateInterpolator());
			fadeInAnim = new AlphaAnimation(0f,1f);
			fadeInAnim.setDuration(240);
			fadeInAnim.setFillAfter(false);
			fadeInAnim.setInterpolator(new AccelerateInterpolator());
			// The fade in waits 320 ms and then lasts 240 ms, ending 560 ms after start, while the
			// fade out ends at 440 ms.
			fadeInAnim.setStartOffset(320);

			// startPage slide in
			startPageSlideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
			startPageSlideInAnim.setDuration(400);
			startPageSlideInAnim.setAnimationListener(new RootViewStartPageAnimationListener(this));

			// startPage slide out
			startPageSlideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
	    	startPageSlideOutAnim.setDuration(400);		    	
	    	
	    	// 网页位移动画
	    	animWebTranslatePercent = (float)titleBar.getHeight()/(float)startPageContainer.getHeight();
	    	// Its start and end Y are equal, so for 400 ms the web layout is held shifted down by
	    	// that fraction of its own height without moving. For example, a 60 px title bar over
	    	// an 800 px container gives 0.075.
	    	toolbarSlideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, animWebTranslatePercent, Animation.RELATIVE_TO_SELF, animWebTranslatePercent);
	    	toolbarSlideAnim.setDuration(400);
			// The slide-out listener is attached here, after the toolbar animation has been built.
			startPageSlideOutAnim.setAnimationListener(new RootViewPageAnimationListener(this));

	    	// 网页位移动画
	    	searchBarSlideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, animWebTranslatePercent, Animation.RELATIVE_TO_SELF, animWebTranslatePercent);
	    	searchBarSlideAnim.setDuration(400);
	    	searchBarSlideAnim.setAnimationListener(new RootViewSlideAnimationListener(this));
	    	
	    	flipEndListener = new RootViewFlipEndListener(this);
	    	
	    	// 手势切换，右换页（隐式）
	    	rightPageInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
	    	rightPageInAnim.setDuration(400);
	    	rightPageInAnim.setAnimationListener(flipEndListener);
	    	
	    	rightPageOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
	    	rightPageOutAnim.setDuration(400);
	    	
	    	// 手势切换，左换页（隐式）
	    	leftPageInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
	    	leftPageInAnim.setDuration(400);
	    	leftPageInAnim.setAnimationListener(flipEndListener);
	    	
	    	leftPageOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
	    	leftPageOutAnim.setDuration(400);
	    	
	    	flipController = new RootViewFlipAnimationListener(this);
	    	
	    	// flipInAnim carries flipController, so the controller is called at the instant the
	    	// flipper swaps children.
	    	flipInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
	    	flipInAnim.setDuration(0);
	    	flipInAnim.setAnimationListener(flipController);
	    	
	    	flipOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
	    	flipOutAnim.setDuration(0);
	    	
	    	// 手势切换，新建页面
	    	newPageInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
	    	newPageInAnim.setDuration(400);
	    	newPageInAnim.setAnimationListener(flipEndListener);
	    	
	    	newPageOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
	    	newPageOutAnim.setDuration(400);
	    	
	    	// 手势切换，关闭页面
	    	removePageInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
	    	removePageInAnim.setDuration(400);
	    	removePageInAnim.setAnimationListener(flipEndListener);
	    			
	    	removePageOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
	    	removePageOutAnim.setDuration(400);


	    	// 公共监听事件类进行初始化
	    	coverFlowAnimListener = new RootViewWebAnimationListener(this);
			coverFlowZoomOutAnim.setAnimationListener(coverFlowAnimListener);
			coverFlowZoomInAnim.setAnimationListener(coverFlowAnimListener);
	    	coverFlowFromWebAnim.setAnimationListener(coverFlowAnimListener);
	    	webFromCoverFlowAnim.setAnimationListener(coverFlowAnimListener);		    	
		}
	}
	
	/**
	 * 执行coverflow从contentview根部收缩和伸展的效果
	 */
	private void startCoverFlowAnimation(View animView, ScaleAnimation cFlowAnimation, CoverItem[] screenshotObjs,
											int focusPos, int bindex, boolean activeTabSet) {
		if (animView != null) {
			coverFlowContainer.setVisibility(View.VISIBLE);
			if (cFlowAnimation == coverFlowFromWebAnim) {
				this.bringChildToFront(pageContentLayout);
			} else if(cFlowAnimation == coverFlowZoomOutAnim){
				this.bringChildToFront(this.startPageContainer);
			}
			coverFlowView.refreshData(screenshotObjs, focusPos, bindex, activeTabSet);
			coverFlowView.setVisibility(View.VISIBLE);
			animView.startAnimation(cFlowAnimation);
		}
	}

	/**
	 * showPage has already hidden the cover flow container, so it is made visible again to stay
	 * behind the zooming view.
	 */
	private void startPageAnimation(View webViewAnim, ScaleAnimation animation) {
		if (webViewAnim != null) {
			coverFlowContainer.setVisibility(View.VISIBLE);
			webViewAnim.startAnimation(animation);
		}
	}	

    /**
     * Plays the 400 ms slide-down on the start page view, using the listener attached in
     * initAnimation.
     */
    public void animationReturnToWebMainView(){
    	startPageView.startAnimation(startPageSlideOutAnim);
    }
  
    /**
     * 返回是否需要执行全屏处理
     */
    public boolean isTouchForHideWebToolBar() {
    	return this.touchForHideWebToolBar;    	
    }
    
    /**
     * The flag is true only for full screen with a non-VISIBLE value. The button is always updated
     * when hiding, but shown only in full screen: VISIBLE outside full screen leaves it untouched.
     */
    private void setToolbarButtonVisibility(int visibility){
    	boolean isFullScreen = BrowserActivity.isFullScreen();
    	if((isFullScreen && visibility != View.VISIBLE)){
    		touchForHideWebToolBar = true;
    	}else{
    		touchForHideWebToolBar = false;
    	}
    	if(visibility != View.VISIBLE || isFullScreen){
    		toolbarButton.setVisibility(visibility);
    	}
    }
    
    /**
     * A current tab is required; its WebView stops embedding the title bar, and both bars are
     * hidden behind the floating button.
     */
    public void hideToolbar(){
		setToolbarButtonVisibility(View.VISIBLE);
		getWebToolBar().setVisibility(View.INVISIBLE);
		titleBar.setVisibility(View.INVISIBLE);
		// 取消titleBar在当前网页上的依附
		BrowserTab currentTab = browserActivity.getCurrentTab();
		WebView webView = currentTab.getWebView();
		((BrowserWebView)webView).setEmbeddedTitleBar(null);
    }
    
    /**
     * The title bar is re-embedded only on the web page (page code 3). On other pages it stays in
     * whatever holder it is in and is just made visible.
     */
    public void showToolbar(){
		setToolbarButtonVisibility(View.GONE);
		if(getCurrentPage() == 3){
			BrowserTab currentTab = browserActivity.getCurrentTab();
			WebView webView = currentTab.getWebView();
			if(titleBar.getParent() != webView){
				setEmbeddedTitleBar(webView, titleBar);
			}
		}
		titleBar.setVisibility(View.VISIBLE);
		getWebToolBar().setVisibility(View.VISIBLE);
    }
    
    public void setFullScreen(boolean fullScreen) {
    	if(fullScreen){
			// 更改网页内容容器位置
    		RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) webContentContainer.getLayoutParams();
			// The content container's parent must be a RelativeLayout, or the cast to its layout
			// params throws ClassCastException. In full screen the container is aligned to the
			// bottom of its parent.
			contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webContentContainer.setLayoutParams(contentViewParams);
			// Bars are hidden only when the web page is in front, but leaving full screen always
			// calls showToolbar.
			if(this.getCurrentPage() == 3){
	    		// 执行网页全屏显示
	    		hideToolbar();
			}
    	}else{
			// 恢复网页内容容器位置
    		RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) webContentContainer.getLayoutParams();
			// An anchor of 0 clears the bottom alignment rule.
			contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
			webContentContainer.setLayoutParams(contentViewParams);
    		showToolbar();
    	}
    }

	/**
	 * The search panel must already be inflated, because searchView is used directly here.
	 */
	public void addSuggestionCursor(String url) {
		searchView.addSuggestionCursor(url);
	}
}
