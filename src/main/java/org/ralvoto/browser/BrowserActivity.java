package org.ralvoto.browser;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.ralvoto.browser.bookmark.DragLayer;
import org.ralvoto.browser.download.DownloadConstants;
import org.ralvoto.browser.download.DownloadPage;
import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.browser.ui.DialogBuilder;
import org.ralvoto.browser.ui.EditTextEx;
import org.ralvoto.browser.ui.IconClickListener;
import org.ralvoto.browser.ui.MessageDialog;
import org.ralvoto.browser.ui.PhoneLinkPopup;
import org.ralvoto.browser.ui.RootView;
import org.ralvoto.browser.ui.TitleBar;
import org.ralvoto.coverflowgl.CoverItem;
import org.ralvoto.quicksearch.ui.QueryTextView;
import org.ralvoto.quicksearch.ui.SearchView;

/**
 * The browser's main activity. Its content is the RootView with its pages (cover flow, start
 * page, web page, search); it owns the tabs and the title bar and carries out what the pages,
 * the title bar and the toolbar ask for.
 */
public class BrowserActivity extends Activity implements DownloadListener {

	/**
	 * Set in every onCreate, so it holds the most recently created activity. It is null before the
	 * first one.
	 */
	private static BrowserActivity instance;

	/** The running browser, for the screens that start others from it. */
	public static Context context;

	/** The open tabs. */
	public TabControl tabControl;

	/** The root of the pages. */
	public RootView workspace;

	private TitleBar titleBar;
	private TitleBar fakeTitleBar;
	private EditTextEx inputTarget;
	private boolean webPageMode;

	/** The options menu's items and the grid that shows them. */
	GridItemAdapter menuAdapter;
	private GridPopupWindow menuPopup;
	private OrientationPopup orientationPopup;
	private FindDialog findDialog;
	private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
	PhoneLinkPopup phoneLinkPopup;
	private ErrorConsoleView errorConsole;
	/** The picture that a BitmapSaveTask saves when it gets none, and the one it saved last. */
	Bitmap defaultBitmap;
	/**
	 * Static, so it is shared by every instance of the activity.
	 */
	private static Bitmap savedBitmap;
	/** Where the page's picture goes: WallpaperManager.FLAG_SYSTEM or FLAG_LOCK. */
	private int wallpaperTarget;
	/**
	 * Static; each onCreate sets it back to false.
	 */
	private static boolean fullScreen;

	/**
	 * Messages from the other screens. 86131 follows a choice in the options menu, which closes;
	 * 86102 carries the page menu's choice and 86122 the find field's edit menu's. 86116 tells
	 * that the bookmarks changed: the desktop loads them anew.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			// 86131 and 86122 do nothing while their popup or find bar has not been made yet.
			if (msg.what == 86131 && menuPopup != null) {
				menuPopup.dismiss();
			} else if (msg.what == 86102) {
				onPageMenuItem(msg.arg1, msg.getData().getString("url"));
			} else if (msg.what == 86122 && findDialog != null) {
				findDialog.onEditMenuItemSelected(msg.arg1);
} else if (msg.what == 86116) {
				((DragLayer) workspace.getStartPageView()).loadWorkspace();
			}
		}
	};

	public static BrowserActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so getInstance() and context already answer for everything that onCreate
		// builds below.
		instance = this;
		context = this;
		fullScreen = false;
		// The settings are loaded before applyConvertCode reads them.
		BrowserSettings.reload(this);
		BrowserSettings.getInstance().applyConvertCode(this);
		orientationPopup = new OrientationPopup(this);
		orientationPopup.saveOrientation();
		phoneLinkPopup = new PhoneLinkPopup(this);
		setContentView(R.layout.custom_screen);
		// The screen size is recorded once here. onConfigurationChanged does not update it after a
		// rotation.
		BrowserSettings.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
		BrowserSettings.setScreenHeight(getResources().getDisplayMetrics().heightPixels);
		tabControl = new TabControl();

		// The real bar is made first, because the floating bar is given it as the bar that takes
		// its edits.
		titleBar = new TitleBar(this, null);
		titleBar.setEditEnable();
		// The bar that is not edited itself hands its edits to the real one.
		fakeTitleBar = new TitleBar(this, titleBar);
		// Returns false when there is no tab, or for any other icon, so the bar treats the tap as
		// unhandled.
		titleBar.setOnClickIconListener(new IconClickListener() {
			public boolean onIconClick(ButtonIcon icon) {
				BrowserTab tab = getCurrentTab();
				if (tab == null) {
					return false;
				}
				if (icon == ButtonIcon.STOP_WEB) {
					tab.getWebView().stopLoading();
					titleBar.setStatus(ButtonIcon.REFRESH_WEB);
					return true;
				}
				if (icon == ButtonIcon.REFRESH_WEB) {
					tab.getWebView().reload();
					return true;
				}
				return false;
			}
		});

		workspace = (RootView) findViewById(R.id.browser_root_view);
		workspace.readyRootView(this, titleBar);
		// A post on a view waits until the view is attached, so the animation is set up after
		// onCreate.
		workspace.post(new Runnable() {
			public void run() {
				workspace.initAnimation();
			}
		});

		// The first tab exists and is current before the launch intent's address is loaded into
		// it.
		createNewTab();
		setCurrentTab(0);
		workspace.toStartPage(false);
		openIntentUrl(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preferences screen may have changed it.
		BrowserSettings.getInstance().applyConvertCode(this);
		if (BrowserSettings.getInstance().isOrientationSensorEnabled(this)) {
			orientationPopup.startSensor();
		}
		// Registered in onResume and unregistered in onPause. Moving one without the other leaks
		// the receiver or makes unregisterReceiver throw IllegalArgumentException.
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onPause() {
		super.onPause();
		orientationPopup.hide();
		orientationPopup.stopSensor();
		phoneLinkPopup.dismiss();
		unregisterReceiver(connectivityReceiver);
	}

	/** The engine takes no network type any more; only whether there is a network counts. */
	static void onNetworkChanged(BrowserActivity activity, String type, String subtype) {
	}

	/** Tells every tab's page whether the network is there (navigator.onLine). */
	void setNetworkAvailable(boolean available) {
		// Walks the indexes 0 to count minus one; every tab's WebView is told.
		for (int i = 0; i < getTabCount(); i++) {
			getTab(i).getWebView().setNetworkAvailable(available);
		}
	}

	/** The JavaScript console over the page, made on its first message. */
	ErrorConsoleView getErrorConsole() {
		if (errorConsole == null) {
			errorConsole = new ErrorConsoleView(this);
			((ViewGroup) findViewById(R.id.error_console)).addView(errorConsole);
		}
		// Rebound on every call, so after a tab switch the console follows the current tab.
		errorConsole.webView = getCurrentWebView();
		return errorConsole;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (menuPopup != null) {
			// The grid's columns follow the new width. This only happens once the menu has been
			// built.
			menuPopup.adjustColumnWidth(this);
		}
		phoneLinkPopup.reposition();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openIntentUrl(intent);
	}

	/** An http or https address sent to the browser opens in the current tab. */
	private void openIntentUrl(Intent intent) {
		// Other actions, intents without data and other schemes are left alone.
		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
			String scheme = intent.getData().getScheme();
			if ("http".equals(scheme) || "https".equals(scheme)) {
				openUrl(intent.getDataString());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Most visited (6) and history (9) hand back the address to open as the action.
		if ((requestCode == 6 || requestCode == 9) && resultCode == RESULT_OK && data != null
				&& data.getAction() != null) {
			openUrl(data.getAction());
		} else if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
			// A missing extra gives 0, which matches no tool, so nothing happens.
			onToolSelected(data.getIntExtra("tool", 0));
		}
	}

	/** A long press in the page: the list popup offers what the pressed kind of thing allows. */
	private void showPageContextMenu(WebView.HitTestResult hit) {
		int group;
		// A null hit counts as unknown and returns here, so hit.getExtra() below never runs on
		// null.
		switch (hit == null ? WebView.HitTestResult.UNKNOWN_TYPE : hit.getType()) {
		case WebView.HitTestResult.PHONE_TYPE:
			group = R.id.PHONE_MENU;
			break;
		case WebView.HitTestResult.EMAIL_TYPE:
			group = R.id.EMAIL_MENU;
			break;
		case WebView.HitTestResult.GEO_TYPE:
			group = R.id.GEO_MENU;
			break;
		case WebView.HitTestResult.SRC_ANCHOR_TYPE:
			group = R.id.ANCHOR_MENU;
			break;
		case WebView.HitTestResult.IMAGE_TYPE:
		case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
			group = R.id.IMAGE_MENU;
			break;
		default:
			return;
		}
		Intent intent = new Intent(this, PopUpListview.class);
		// The popup gets the menu resource, the group for the pressed kind and the hit's extra,
		// such as the link or image address.
		intent.putExtra("type", 7);
		intent.putExtra("context_menu_type", R.menu.browsercontext);
		intent.putExtra("context_menu_group", group);
		intent.putExtra("context_menu_extra", hit.getExtra());
		startActivity(intent);
		overridePendingTransition(R.anim.popup_enter, 0);
	}

	/** What the page's menu chose (86102): open the link, save it or the image, or set the image. */
	private void onPageMenuItem(int id, String url) {
		BrowserTab tab;
		switch (id) {
		case R.id.open_context_menu_id:
			openUrl(url);
			break;
		case R.id.open_newtab_context_menu_id:
		case R.id.browser_background_newtab_context_menu_id:
			// At the tab limit createNewTab gives null and the link is not opened.
			tab = createNewTab();
			if (tab != null) {
				tab.loadUrl(url);
				// Only the foreground variant switches to the new tab; the background one stays on
				// the current page.
				if (id == R.id.open_newtab_context_menu_id) {
					workspace.toWebPage(tab);
				}
			}
			break;
		case R.id.save_link_context_menu_id:
		case R.id.download_context_menu_id:
		case R.id.save_bkg_image_context_menu_id:
			// A null mimetype always sends the link through the HEAD path in onDownloadStart.
			onDownloadStart(url, getCurrentWebView().getSettings().getUserAgentString(), null, null, 0);
			break;
		case R.id.set_wallpaper_context_menu_id:
		case R.id.save_lockpic_context_menu_id:
			// The target is kept in a field, and saveBitmap reads it only when the picture has
			// arrived.
			wallpaperTarget = id == R.id.save_lockpic_context_menu_id ? WallpaperManager.FLAG_LOCK
					: WallpaperManager.FLAG_SYSTEM;
			// The picture comes over the network, off the UI thread, then BitmapSaveTask sets it.
			new AsyncTask<String, Void, Bitmap>() {
				@Override
				protected Bitmap doInBackground(String... address) {
					// A malformed address throws MalformedURLException, which is an IOException,
					// so it also ends as a null picture.
					try (InputStream in = new URL(address[0]).openStream()) {
						return BitmapFactory.decodeStream(in);
					} catch (IOException e) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(Bitmap bitmap) {
					new BitmapSaveTask(BrowserActivity.this).execute(new Bitmap[] { bitmap });
				}
			}.execute(url);
			break;
		default:
			break;
		}
	}

	/** Sets the picture as the wallpaper or the lock screen's picture, as the menu chose. */
	static void saveBitmap(BrowserActivity activity, Bitmap bitmap) throws IOException {
		if (bitmap != null) {
			// A null crop hint uses the whole picture; true allows backup. This overload of
			// setBitmap needs API level 24.
			WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, activity.wallpaperTarget);
		}
	}

	static void setSavedBitmap(Bitmap bitmap) {
		savedBitmap = bitmap;
	}

	static void onBitmapSaved(BrowserActivity activity) {
		Toast.makeText(activity, R.string.contextmenu_picture_set, Toast.LENGTH_SHORT).show();
	}

	/** Carries out the tool that the tools screen hands back by its label. */
	private void onToolSelected(int tool) {
		switch (tool) {
		case R.string.tool_find:
			showFind();
			break;
		case R.string.tool_info:
			showPageInfo(this, getCurrentTab(), false);
			break;
		case R.string.tool_fullscreen:
		case R.string.tool_cancel_fullscreen:
			// One case serves both labels; the label picks on or off.
			setFullScreen(tool == R.string.tool_fullscreen);
			break;
		case R.string.tool_lock_screen_oritation:
		case R.string.tool_unlock_screen_oritation:
			// What a tap on the orientation popup does: the lock flips and a toast tells so.
			orientationPopup.popupView.performClick();
			break;
		case R.string.tool_gate:
			// Flips what UrlRewriter does now, then stores the new state in the settings.
			boolean convert = !UrlRewriter.getInstance().isEnabled();
			BrowserSettings.getInstance().setConvertCodeEnabled(this, convert);
			Toast.makeText(this, convert ? R.string.browser_tool_convert_code_enable_msg
					: R.string.browser_tool_convert_code_disable_msg, Toast.LENGTH_SHORT).show();
			break;
		case R.string.tool_help:
			startActivity(new Intent(this, BrowserGuideOnCoverflowClick.class));
			break;
		default:
			break;
		}
	}

	/** Find in page: the find bar at the foot of the page, for the current tab's WebView. */
	void showFind() {
		if (findDialog == null) {
			findDialog = new FindDialog(this);
		}
		// The bar is added only when it has no parent; closeFind takes it out again.
		if (findDialog.getParent() == null) {
			workspace.getWebContentContainer().addView(findDialog, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		// Rebound on every show, so the search always runs in the current tab.
		findDialog.setWebView(getCurrentWebView());
		findDialog.show();
	}

	/** Back and the find bar's close button end the search. */
	public void closeFind() {
		if (findDialog != null && findDialog.getParent() != null) {
			// The bar is hidden before it is removed from its container.
			findDialog.hide();
			((ViewGroup) findDialog.getParent()).removeView(findDialog);
		}
	}

	/** The options menu: a grid of R's six menu items at the bottom of the window. */
	@Override
	public void openOptionsMenu() {
		if (menuPopup == null) {
			menuAdapter = new GridItemAdapter(this);
			// The three arrays are parallel: index i of each describes the same item. Keep them in
			// the same order and at the same length, six.
			menuAdapter.setItems(new Drawable[] { getResources().getDrawable(R.drawable.menu_mostoften),
					getResources().getDrawable(R.drawable.menu_exit),
					getResources().getDrawable(R.drawable.menu_download),
					getResources().getDrawable(R.drawable.menu_history),
					getResources().getDrawable(R.drawable.menu_setting),
					getResources().getDrawable(R.drawable.menu_tool) },
					new CharSequence[] { getText(R.string.most_often), getText(R.string.exit_browser),
							getText(R.string.menu_view_download), getText(R.string.access_history),
							getText(R.string.menu_preferences), getText(R.string.menu_tools) },
					new int[] { R.id.most_often_menu_id, R.id.exit_browser_menu_id,
							R.id.view_downloads_menu_id, R.id.access_history_menu_id,
							R.id.preferences_menu_id, R.id.tools_menu_id });
			menuPopup = new GridPopupWindow(this, new ToolbarItemClickListener(this), menuAdapter);
		}
		// Pressing Menu again while the grid shows does not show it twice.
		if (!menuPopup.isShowing()) {
			menuPopup.showAtLocation(workspace, Gravity.BOTTOM, 0, 0);
		}
	}

	void openDownloads() {
		startActivity(new Intent(this, DownloadPage.class));
	}

	/**
	 * A link that the page hands over as a download: with a known type it goes straight to the
	 * downloads store; a missing or generic type is asked of the server first (a HEAD).
	 */
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		ContentValues values = new ContentValues();
		values.put("uri", url);
		values.put("useragent", userAgent);
		// The link's cookies and the current page as referer go with the download.
		values.put("cookiedata", CookieManager.getInstance().getCookie(url));
		values.put("referer", getCurrentWebView() == null ? null : getCurrentWebView().getUrl());
		// The type is compared case-insensitively. text/plain and application/octet-stream count
		// as unknown, as does null.
		if (mimetype == null || mimetype.equalsIgnoreCase("text/plain")
				|| mimetype.equalsIgnoreCase("application/octet-stream")) {
			new DownloadHeadersTask(this).execute(new ContentValues[] { values });
		} else {
			values.put("mimetype", mimetype);
			// The file name is guessed from the address, the content disposition and the type.
			values.put("hint", URLUtil.guessFileName(url, contentDisposition, mimetype));
			getContentResolver().insert(DownloadConstants.CONTENT_URI, values);
		}
	}

	/** Asks whether to clear the cache and the history, then ends the browser. */
	void showExitDialog() {
		View view = getLayoutInflater().inflate(R.layout.messagebox_checkbox, null);
		CheckBox cacheBox = (CheckBox) view.findViewById(R.id.checkBox1);
		CheckBox historyBox = (CheckBox) view.findViewById(R.id.checkBox2);
		cacheBox.setChecked(BrowserSettings.isClearCacheOnExit(this));
		historyBox.setChecked(BrowserSettings.isClearHistoryOnExit(this));
		new DialogBuilder(this).setTitle(R.string.exit_browser).setCustomView(view)
				.setPositiveButton(R.string.ok, new ClearAndExitListener(this, cacheBox, historyBox))
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu is always consumed and always opens the grid.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openOptionsMenu();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handled in this order: the title bar's edit, the search page, then the web
			// page's history or the start page. Anything left over goes to the default handling.
			if (titleBar.webSwitchToWebPage()) {
				return true;
			}
			if (workspace.getCurrentPage() == 4) {
				workspace.toLastPage();
				return true;
			}
			BrowserTab tab = getCurrentTab();
			if (isWebPageShown() && tab != null) {
				WebView webView = tab.getWebView();
				// While the tab shows its start page, Back leads to the start page rather than
				// through history.
				if (webView.canGoBack() && !shouldReturnToStartPage(webView)) {
					webView.goBack();
				} else {
					workspace.getWebToolBar().goBackToStartPage(this);
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// A long press on a WebView opens the list popup instead; the platform menu stays empty.
		if (v instanceof WebView) {
			showPageContextMenu(((WebView) v).getHitTestResult());
		} else if (findDialog != null && findDialog.onEditContextMenu(v)) {
			// The find field's edit menu is the list popup of type 11. Its choice comes back as
			// 86122.
			startActivity(new Intent(this, PopUpListview.class).putExtra("type", 11));
		} else if (!titleBar.isTitleBarContextMenu(v, menu)) {
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The title bar gets the first look at the choice.
		return titleBar.onContextMenuItem(item) || super.onContextItemSelected(item);
	}

	@Override
	public void onContextMenuClosed(android.view.Menu menu) {
		titleBar.onContextMenuCancel();
		super.onContextMenuClosed(menu);
	}

	public boolean sendMessageDelayed(int what, int arg1, Object obj, long delayMillis) {
		// arg2 is always 0.
		return handler.sendMessageDelayed(handler.obtainMessage(what, arg1, 0, obj), delayMillis);
	}

	public boolean postMessageWithData(int what, int arg1, Object obj, Bundle data, int delayMillis) {
		android.os.Message message = handler.obtainMessage(what, arg1, 0, obj);
		message.setData(data);
		return handler.sendMessageDelayed(message, delayMillis);
	}

	// ---- the title bar

	public TitleBar getTitleBarView() {
		return titleBar;
	}

	/** The floating copy of the title bar; it is never shown over the page in this version. */
	public TitleBar getFakeTitleBarView() {
		return fakeTitleBar;
	}

	public TitleBar getController() {
		return titleBar;
	}

	public int getTitleBarHeight() {
		return titleBar.getHeight();
	}

	public void hideTitleBar() {
		hideTitleBars();
	}

	public void hideTitleBars() {
		fakeTitleBar.setVisibility(View.GONE);
	}

	/** The floating bar gives way to the real one before an edit. */
	public void prepareTitleBar() {
		hideTitleBars();
	}

	public void prepareSearchTitleBar() {
		hideTitleBars();
	}

	public void prepareUrlInput() {
		setSearchKeyword(null);
	}

	public void beginSearch() {
		setSearchKeyword(null);
	}

	public boolean isTitleEditing() {
		return titleBar.isTitleEditInputStatus();
	}

	/** Keeps the typed text while the title bar hides; the bar saves it itself. */
	public void holdTitleEdit() {
		hideKeyboard();
	}

	public void leaveTitleEdit() {
		setInputFocus(inputTarget, false);
	}

	public View getPopupTabView() {
		return titleBar;
	}

	public QueryTextView getQueryTextView() {
		return titleBar.getSearchEditTextView();
	}

	public SearchView getSearchController() {
		return workspace.getSearchView();
	}

	/** The keyword that a search from the title bar starts with; null starts an empty one. */
	public void setSearchKeyword(String keyword) {
		getQueryTextView().setText(keyword == null ? "" : keyword);
	}

	/** A typed address is offered again among the search page's suggestions. */
	public void onUrlEntered(String url) {
		workspace.getSearchView();
		workspace.addSuggestionCursor(url);
	}

	/** Nothing is picked from a list when an address is typed. */
	public void setPendingItem(Object item) {
	}

	public void setInputFocus(EditTextEx edit, boolean focus) {
		if (focus) {
			// Remembered so that leaveTitleEdit and isKeyboardShown know which field has the
			// keyboard.
			inputTarget = edit;
			edit.requestFocus();
			edit.showInputMethod();
		} else {
			inputTarget = null;
			if (edit != null) {
				edit.hideInputMethod();
			}
		}
	}

	public boolean isKeyboardShown() {
		return inputTarget != null;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(workspace.getWindowToken(), 0);
		}
		// Cleared even when there is no input method manager.
		inputTarget = null;
	}

	/** The toolbar follows the title bar's edit state. */
	public static void updateControls() {
		// Reads the static instance, so this acts on the most recently created activity.
		if (instance.isWebPageShown()) {
			instance.workspace.getWebToolBar().updateForWebPage();
		} else {
			instance.workspace.getWebToolBar().updateForStartPage();
		}
	}

	// ---- pages

	/** The page in front: 1 cover flow, 2 start page, 3 web page, 4 search. */
	public int getViewMode() {
		// Uses the same numbering as switchToPage.
		return workspace.getCurrentPage();
	}

	public RootView getRootLayout() {
		return workspace;
	}

	public void switchToPage(int page) {
		switch (page) {
		case 1:
			workspace.toCoverFlow();
			break;
		case 2:
			workspace.toStartPage(true);
			break;
		case 3:
			workspace.toWebPage(getCurrentTab());
			break;
		case 4:
			workspace.toSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * 1 opens the cover flow, 3 closes an overlay, 4 opens the search page, 5 returns from an
	 * edit or search to the page before it and 6 offers the page to the bookmarks (the list
	 * popup of type 0).
	 */
	public void switchMode(int mode) {
		switch (mode) {
		case 1:
			switchToPage(1);
			break;
		case 4:
			// The search page is not entered again while it is already in front.
			if (workspace.getCurrentPage() != 4) {
				switchToPage(4);
			}
			break;
		case 5:
			if (workspace.getCurrentPage() == 4) {
				workspace.toLastPage();
			}
			break;
		case 6:
			BrowserTab tab = getCurrentTab();
			// Without an address there is nothing to bookmark, and nothing happens.
			if (tab != null && tab.getWebView().getUrl() != null) {
				WebView webView = tab.getWebView();
				Intent intent = new Intent(this, PopUpListview.class);
				intent.putExtra("type", 0);
				intent.putExtra("title", webView.getTitle());
				intent.putExtra("url", webView.getUrl());
				intent.putExtra("touch_icon_url", tab.touchIconUrl);
				// The thumbnail is a quarter of the root's size; a 1080 by 1920 root gives 270 by
				// 480. The minimum of 1 keeps createBitmap from a zero size before layout.
				intent.putExtra("thumbnail", drawPage(webView,
						Math.max(1, workspace.getWidth() / 4), Math.max(1, workspace.getHeight() / 4)));
				startActivity(intent);
				overridePendingTransition(R.anim.popup_enter, 0);
			}
			break;
		default:
			break;
		}
	}

	/** No overlay is shown over the pages in this version. */
	public boolean isOverlayShowing() {
		return false;
	}

	public void refreshOverlay() {
	}

	/** No tab frame is shown over the pages in this version. */
	public boolean isTabFrameShowing() {
		return false;
	}

	public void hideTabFrame() {
	}

	public void prepareForStartPage() {
		prepareForPageSwitch();
	}

	public void prepareForPageSwitch() {
		hideKeyboard();
	}

	public void prepareWebPage() {
		prepareForPageSwitch();
	}

	public static void prepareForGesture() {
		instance.prepareForPageSwitch();
	}

	public static void resetForStartPage() {
		instance.setWebPageMode(false);
	}

	/** In full screen the title bar, the toolbar and the status bar leave the web page. */
	public static boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean on) {
		fullScreen = on;
		if (on) {
			// The window flag hides the status bar; the workspace hides the bars of its own.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		workspace.setFullScreen(on);
		phoneLinkPopup.reposition();
	}

	public boolean isWebPageShown() {
		return webPageMode;
	}

	public void setWebPageMode(boolean shown) {
		webPageMode = shown;
	}

	public void hideWebPage() {
		BrowserTab tab = getCurrentTab();
		if (tab != null) {
			tab.getWebView().stopLoading();
		}
		setWebPageMode(false);
	}

	public void showStartPage() {
		workspace.toStartPage(true);
	}

	public void showBookmarks() {
		workspace.toStartPage(true);
	}

	public boolean isBookmarksVisible() {
		return getViewMode() == 2;
	}

	/** Back on the desktop returns to the tab's page when it has one. */
	public boolean closeBookmarks() {
		BrowserTab tab = getCurrentTab();
		if (tab == null || tab.getWebView().getUrl() == null) {
			return false;
		}
		workspace.toWebPage(tab);
		return true;
	}

	/** Back leads to the start page rather than through history while the tab shows it. */
	public boolean shouldReturnToStartPage(WebView webView) {
		BrowserTab tab = getCurrentTab();
		return tab != null && tab.getWebView() == webView && tab.isThisTabOnStartPage();
	}

	/** A search from the start page stays over the start page. */
	public boolean shouldSwitchToWebPageForSearch() {
		return false;
	}

	/** The title bar shows the current tab's page at that address, or no page for null. */
	public void setCurrentUrl(String url) {
		titleBar.setTitleInfo(url, url == null ? null : getCurrentWebView().getTitle());
	}

	/** The web page shows the tab's WebView and nothing else. */
	public void setActiveWebView(WebView webView) {
		FrameLayout container = workspace.getWebContentContainer();
		// A view can have only one parent, so the WebView is taken from its old one first;
		// otherwise addView throws IllegalStateException.
		if (webView.getParent() != container) {
			if (webView.getParent() != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			// The find bar is closed before removeAllViews, so closeFind still finds it in the
			// container.
			closeFind();
			phoneLinkPopup.dismiss();
			// Any other tab's WebView leaves the container.
			container.removeAllViews();
			container.addView(webView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		setWebPageMode(true);
	}

	public void updateTitleBarForTab(BrowserTab tab) {
		WebView webView = tab.getWebView();
		titleBar.setTitleInfo(webView.getUrl(), webView.getTitle());
		// With no address, no icon is shown; otherwise the refresh icon is.
		titleBar.setStatus(webView.getUrl() == null ? ButtonIcon.NO_ICON : ButtonIcon.REFRESH_WEB);
	}

	/** Loads the address in the current tab, or a new one, and shows its page. */
	public void openUrl(String url) {
		BrowserTab tab = getCurrentTab();
		if (tab == null) {
			tab = createNewTab();
			// A new tab becomes current through its index.
			setCurrentTab(tabControl.getTabIndex(tab));
		}
		tab.loadUrl(url);
		workspace.toWebPage(tab);
	}

	// ---- tabs

	public TabControl getTabControl() {
		return tabControl;
	}

	public BrowserTab getCurrentTab() {
		return tabControl.getCurrentTab();
	}

	public WebView getCurrentWebView() {
		BrowserTab tab = getCurrentTab();
		return tab == null ? null : tab.getWebView();
	}

	public BrowserTab getTab(int index) {
		return tabControl.getTab(index);
	}

	public int getTabCount() {
		return tabControl.getTabCount();
	}

	public int getCurrentTabIndex() {
		return tabControl.getCurrentIndex();
	}

	public void setCurrentTab(int index) {
		tabControl.setCurrentIndex(index);
		workspace.getWebToolBar().updateTabCount();
	}

	/** A new tab on its start page, or null at the tab limit. */
	public BrowserTab createNewTab() {
		BrowserTab tab = tabControl.createNewTab(this);
		if (tab != null) {
			tab.getWebView().setDownloadListener(this);
			// Needed so that a long press on the page reaches onCreateContextMenu.
			registerForContextMenu(tab.getWebView());
			workspace.getWebToolBar().updateTabCount();
		}
		return tab;
	}

	/** Closes a tab: the one a remove gesture flipped away, or a cover flung out of the cover flow. */
	public void completeTabSwitch(BrowserTab tabToRemove) {
		tabControl.removeTab(tabToRemove);
		workspace.getWebToolBar().updateTabCount();
	}

	public boolean hasForwardTab() {
		return tabControl.getForwardTab() != null;
	}

	public void switchToTab(BrowserTab tab) {
		workspace.toWebPage(tab);
	}

	public void onEmptyTabShown() {
		workspace.getWebToolBar().updateTabCount();
	}

	public void onDoubleFlingLeft() {
		workspace.toRightPage();
	}

	public void onDoubleFlingRight() {
		workspace.toLeftPage();
	}

	public void onDoubleFlingUp() {
		workspace.removePageByGesture();
	}

	public void onDoubleFlingDown() {
		workspace.toNewPageByGesture();
	}

	// ---- page dialogs

	private MessageDialog httpAuthDialog;
	private View httpAuthView;
	private MessageDialog sslErrorDialog;
	WebView certErrorView;
	SslErrorHandler certErrorHandler;
	SslError certError;
	/** The page info dialog, or the certificate dialog that page info opened. */
	private MessageDialog pageInfoDialog;
	private View pageInfoView;

	/** Asks for a user name and password for the host's realm, offering those stored for it. */
	void showHttpAuthentication(WebView webView, HttpAuthHandler handler, String host, String realm) {
		httpAuthView = getLayoutInflater().inflate(R.layout.http_authentication, null);
		// Index 0 is the user name and index 1 the password.
		String[] stored = webView.getHttpAuthUsernamePassword(host, realm);
		if (stored != null) {
			((EditText) httpAuthView.findViewById(R.id.username_edit)).setText(stored[0]);
			((EditText) httpAuthView.findViewById(R.id.password_edit)).setText(stored[1]);
		}
		httpAuthDialog = new DialogBuilder(this).setTitle(R.string.sign_in_to)
				.setCustomView(httpAuthView)
				.setPositiveButton(R.string.ok, new HttpAuthLoginListener(this, httpAuthView, host, realm, handler))
				.setNegativeButton(R.string.cancel, new HttpAuthClickListener(this, handler))
				.setCancelListener(new HttpAuthCancelListener(this, handler)).show();
	}

	public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
		WebView webView = getCurrentWebView();
		if (webView != null) {
			webView.setHttpAuthUsernamePassword(host, realm, username, password);
		}
	}

	/** The page that asked stops loading. */
	public void onHttpAuthCancelled() {
		titleBar.setStatus(ButtonIcon.REFRESH_WEB);
	}

	public void resetHttpAuthDialog() {
		httpAuthDialog = null;
	}

	public void resetHttpAuthView() {
		httpAuthView = null;
	}

	/** Warns of the page's certificate: continue, cancel (also Back) or view the certificate. */
	void showSslWarning(final WebView webView, final SslErrorHandler handler, final SslError error) {
		View warnings = getLayoutInflater().inflate(R.layout.ssl_warnings, null);
		addSslWarnings((ViewGroup) warnings, error);
		new DialogBuilder(this).setTitle(R.string.security_warning).setCustomView(warnings)
				.setPositiveButton(R.string.ssl_continue, new View.OnClickListener() {
					public void onClick(View v) {
						// Continue proceeds; Cancel and Back cancel. View certificate decides
						// neither, and leaves the choice to the certificate dialog.
						handler.proceed();
					}
				})
				.setNeutralButton(R.string.view_certificate, new View.OnClickListener() {
					public void onClick(View v) {
						showCertificateError(webView, handler, error);
					}
				})
				.setNegativeButton(R.string.cancel, new View.OnClickListener() {
					public void onClick(View v) {
						handler.cancel();
					}
				})
				.setCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						handler.cancel();
					}
				}).show();
	}

	/** One line for each of the error's faults. */
	private void addSslWarnings(ViewGroup list, SslError error) {
		// Each pair is an error code and its message. The order here is the order of the lines.
		int[][] warnings = { { SslError.SSL_UNTRUSTED, R.string.ssl_untrusted },
				{ SslError.SSL_IDMISMATCH, R.string.ssl_mismatch }, { SslError.SSL_EXPIRED, R.string.ssl_expired },
				{ SslError.SSL_NOTYETVALID, R.string.ssl_not_yet_valid } };
		for (int[] warning : warnings) {
			// Several faults can hold at once, and each one gets a line.
			if (error.hasError(warning[0])) {
				TextView line = (TextView) getLayoutInflater().inflate(R.layout.ssl_warning, list, false);
				line.setText(warning[1]);
				list.addView(line);
			}
		}
	}

	/** The certificate as the engine gives it, with the warnings of its error if there is one. */
	private View certificateView(SslCertificate certificate, SslError error) {
		View view = getLayoutInflater().inflate(R.layout.ssl_certificate, null);
		// Without a certificate, the fields keep what the layout gives them.
		if (certificate != null) {
			((TextView) view.findViewById(R.id.to_common)).setText(certificate.getIssuedTo().getCName());
			((TextView) view.findViewById(R.id.to_org)).setText(certificate.getIssuedTo().getOName());
			((TextView) view.findViewById(R.id.by_common)).setText(certificate.getIssuedBy().getCName());
			((TextView) view.findViewById(R.id.by_org)).setText(certificate.getIssuedBy().getOName());
			((TextView) view.findViewById(R.id.issued_on)).setText(String.valueOf(certificate.getValidNotBeforeDate()));
			((TextView) view.findViewById(R.id.expires_on)).setText(String.valueOf(certificate.getValidNotAfterDate()));
		}
		ViewGroup warnings = (ViewGroup) view.findViewById(R.id.placeholder);
		// With no error, a single line says that the certificate is valid.
		if (error != null) {
			addSslWarnings(warnings, error);
		} else {
			TextView line = (TextView) getLayoutInflater().inflate(R.layout.ssl_warning, warnings, false);
			line.setText(R.string.ssl_certificate_is_valid);
			warnings.addView(line);
		}
		return view;
	}

	/** The certificate of a page with an SSL error: OK and Back return to the warning. */
	public void showCertificateError(WebView webView, SslErrorHandler handler, SslError error) {
		// Kept in fields for the listeners that lead back to the warning.
		certErrorView = webView;
		certErrorHandler = handler;
		certError = error;
		sslErrorDialog = new DialogBuilder(this).setTitle(R.string.ssl_certificate)
				.setCustomView(certificateView(error.getCertificate(), error))
				.setPositiveButton(R.string.ok, new SslClickListener(this, webView, handler, error))
				.setNeutralButton(R.string.page_info, new WebViewClickListener(this, webView))
				.setCancelListener(new SslCancelListener(this, webView, handler, error)).show();
	}

	public void resetSslErrorDialog() {
		if (sslErrorDialog != null) {
			sslErrorDialog.dismiss();
		}
		sslErrorDialog = null;
	}

	public void resetSslErrorView() {
		certErrorView = null;
	}

	public void resetSslErrorHandler() {
		certErrorHandler = null;
	}

	public void resetSslError() {
		certError = null;
	}

	/**
	 * The tab's page title and address. From the SSL path (fromSsl), its buttons return to the
	 * certificate of the error; otherwise "view certificate" shows the page's certificate if it has
	 * one.
	 */
	public static void showPageInfo(BrowserActivity activity, BrowserTab tab, boolean fromSsl) {
		WebView webView = tab.getWebView();
		activity.pageInfoView = activity.getLayoutInflater().inflate(R.layout.page_info, null);
		((TextView) activity.pageInfoView.findViewById(R.id.title)).setText(webView.getTitle());
		((TextView) activity.pageInfoView.findViewById(R.id.address)).setText(webView.getUrl());
		DialogBuilder builder = new DialogBuilder(activity).setTitle(R.string.page_info)
				.setCustomView(activity.pageInfoView)
				.setPositiveButton(R.string.ok, new BrowserDialogClickListener(activity, fromSsl))
				.setCancelListener(new BrowserDialogCancelListener(activity, fromSsl));
		// The button appears only when there is a certificate to show.
		if (fromSsl || webView.getCertificate() != null) {
			builder.setNeutralButton(R.string.view_certificate,
					new BrowserCertificateClickListener(activity, fromSsl, webView, tab));
		}
		activity.pageInfoDialog = builder.show();
	}

	/** The page's certificate; OK and Back return to page info. */
	public static void showCertificateDialog(BrowserActivity activity, BrowserTab tab) {
		activity.pageInfoView = activity.certificateView(tab.getWebView().getCertificate(), null);
		activity.pageInfoDialog = new DialogBuilder(activity).setTitle(R.string.ssl_certificate)
				.setCustomView(activity.pageInfoView)
				.setPositiveButton(R.string.ok, new BrowserClickListener(activity, tab))
				.setCancelListener(new BrowserCancelListener(activity, tab)).show();
	}

	static void dismissDialogs(BrowserActivity activity) {
		if (activity.pageInfoDialog != null) {
			activity.pageInfoDialog.dismiss();
		}
	}

	static void clearDialogRefs(BrowserActivity activity) {
		activity.pageInfoDialog = null;
		activity.pageInfoView = null;
	}

	public void resetPageInfoDialog() {
		dismissDialogs(this);
		pageInfoDialog = null;
	}

	public void resetPageInfoView() {
		pageInfoView = null;
	}

	// ---- cover flow

	/**
	 * One cover per texture: the tabs first, then empty pages for the tabs still to come. A
	 * cover's data is its tab, null for an empty page.
	 */
	public CoverItem[] getCoverItems() {
		// The covers are half the root's size; a 1080 by 1920 root gives 540 by 960.
		int width = Math.max(1, workspace.getWidth() / 2);
		int height = Math.max(1, workspace.getHeight() / 2);
		// Indexes 0 to maxTextureIndex each get a cover. An index with no tab gets an empty page.
		CoverItem[] items = new CoverItem[BrowserLimits.maxTextureIndex + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = new CoverItem();
			BrowserTab tab = tabControl.getTab(i);
			if (tab == null) {
				items[i].set(null, "", getString(R.string.new_tab), drawPage(null, width, height));
				continue;
			}
			// A tab on its start page is drawn from the shared start page view.
			Bitmap bitmap = drawPage(tab.isThisTabOnStartPage() ? workspace.getStartPageView() : tab.getWebView(),
					width, height);
			String title = tab.getWebView().getTitle();
			String url = tab.getWebView().getUrl();
			if (tab.isThisTabOnStartPage() || url == null) {
				items[i].set(tab, "", getString(R.string.new_tab), bitmap);
			} else {
				// Without a title, the address stands in for it.
				items[i].set(tab, url, title == null ? url : title, bitmap);
			}
		}
		return items;
	}

	/** A picture of the page (white for none) scaled to the width given. */
	private static Bitmap drawPage(View page, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Painted first, so the empty page and any uncovered part stay white.
		canvas.drawColor(0xffffffff);
		// A page that has no width yet stays white, which also avoids dividing by zero.
		if (page != null && page.getWidth() > 0) {
			// The same factor is used on both axes, so the page keeps its proportions. A 1080-wide
			// page into 540 scales by 0.5, so 960 rows show 1920 page rows.
			canvas.scale(width / (float) page.getWidth(), width / (float) page.getWidth());
			page.draw(canvas);
		}
		return bitmap;
	}

	/** The covers are drawn anew on each show, titles included. */
	public boolean hasTabTitles() {
		return true;
	}

	/** The cover flow opens a tab (or an empty page, for null) from its GL thread. */
	public void openItem(final Object data) {
		// Runs on the UI thread, because it changes views and tabs.
		runOnUiThread(new Runnable() {
			public void run() {
				// Data that is not a tab, such as null for an empty page, uses the current tab.
				BrowserTab tab = data instanceof BrowserTab ? (BrowserTab) data : getCurrentTab();
				if (tab == null) {
					tab = createNewTab();
				}
				if (tab.isThisTabOnStartPage()) {
					workspace.coverFlowToEmptyTab(tab);
				} else {
					workspace.toWebPage(tab);
				}
			}
		});
	}

	/** The cover flow closes a tab from its GL thread. */
	public void deleteItem(final Object data) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Empty pages have no tab, so there is nothing to close.
				if (data instanceof BrowserTab) {
					completeTabSwitch((BrowserTab) data);
				}
			}
		});
	}

	/** The slide-out of the cover flow has made room for a new page. */
	public void onFallFinished() {
		runOnUiThread(new Runnable() {
			public void run() {
				BrowserTab tab = createNewTab();
				// At the tab limit no tab is made and the page stays as it is.
				if (tab != null) {
					workspace.coverFlowToEmptyTab(tab);
				}
			}
		});
	}
}
