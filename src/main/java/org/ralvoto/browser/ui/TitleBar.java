package org.ralvoto.browser.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.InputMethodHelper;
import org.ralvoto.browser.R;
import org.ralvoto.browser.UrlRewriter;
import org.ralvoto.browser.url.UrlParseException;
import org.ralvoto.browser.url.UrlParser;
import org.ralvoto.quicksearch.ui.QueryTextView;

/**
 * The title bar for the Browser. Contains the favicon, title and the url for
 * the current site.
 */
public class TitleBar extends LinearLayout {
	/**
	 * Field contains a reference to the url edittext.
	 */
	EditTextEx mUrlEdit;
	
	/**
	 * Field contains a reference to the search edittext.
	 */
	private EditTextEx 			mSearchEdit;
	
	/**
	 * Field contains a reference to the cancel button.
	 */
	private Button				mSearchButton;
	
	/**
	 * Field contains a refrence to the edit title bar view.
	 */
	TitleBarEditComView			mEditComView;
	
	/**
	 * Field contains a reference to the input method helper.
	 */
	private InputMethodHelper 	mInputMethodHelper;


	/**
	 * Field contains a reference to the title textview.
	 */
	private TextView mTitleView;
	private Drawable mWebIcon;
	private int mSpacingSmall;
	private int mSpacingLarge;
	private int mIconSize;
	private Drawable mDefaultFavicon;

	static int hideMessageId = 1;

	private TitleBarHandler mHandler = new TitleBarHandler(this);

	/**
	 * Flags to toggle the voice search icon.
	 */
	private boolean mVoiceMode;
	private boolean mShowVoiceIcon;

	private Intent mVoiceIntent;
	private Drawable mVoiceIconEnabled;
	private Drawable mVoiceIconDisabled;
	private Drawable mSpeakIcon;
	private ImageSpan mVoiceSpan;

	/**
	 * Field contains a reference to context.
	 */
	BrowserActivity mActivity;
	
	/**
	 * Field contains a reference to the parent toolbar.
	 */
	private TitleBar mParentBar;
	private CharSequence mSearchLastInput = "";
	
	
	public String mWebUrl;
	public String mWebName;
	
	public String getmWebName(){
		return mWebName;
	}
	
	public String getmWebUrl(){
		return mWebUrl;
	}

	/**
	 * This function checks for any modifications to the url entered by the
	 * user. If none were required, it simply returns the original string.
	 */
	static String completeUrl(String inUrl) {
		String returnUrl;
		int index;
		String url = inUrl;
		// if it's an empty url or ralvoto page, leave it alone
		if (url.length() == 0
				|| url.startsWith("ralvoto:")) {
			// Any address of the "ralvoto:" scheme, with or without a space after the colon, is
			// left untouched; any other input goes through the parser.
			returnUrl = url;
		} else {
			// One trailing dot is dropped before parsing, so "example." is parsed as "example".
			// Only a single dot is removed.
			if (url.endsWith(".")){
				url = url.substring(0, url.length() - 1);
			}
			UrlParser urlParser;
			try {
				urlParser = new UrlParser(url);
			} catch (UrlParseException e) {
				// input that cannot be parsed just gets an http:// prefix
				returnUrl = "http://" + url;
				return returnUrl;
			}

			// a host without any dot is completed to www.<host>.com
			index = urlParser.host.indexOf('.');
			if (index == -1) {
				urlParser.host = "www." + urlParser.host + ".com";
			}
			returnUrl = urlParser.toString();
		}
		return returnUrl;
	}
	
	/**
	 * Construct a new TitleBar.
	 * @param activity The BrowserActivity using this TitleBar.
	 */
	public TitleBar(BrowserActivity activity,TitleBar parentBar) {
		super(activity, null);

		LayoutInflater factory = LayoutInflater.from(activity);
		factory.inflate(2130903119, this);
		
		mActivity = activity;
		mParentBar = parentBar;
		
		mTitleView = (TextView)findViewById(R.id.titlebar_text);

		// set up the edittext controls
		mUrlEdit = ((EditTextEx) findViewById(R.id.title_url));
		mUrlEdit.setOnCreateContextMenuListener(mActivity);
		
		mSearchEdit = ((QueryTextView) findViewById(R.id.title_search));
		mSearchEdit.setOnCreateContextMenuListener(mActivity);
		mSearchEdit.setSearchIcon(IconType.NO_ICON);
		
		mSearchButton =(Button) findViewById(R.id.title_cancel);
		

		// create the component view
		mEditComView = ((TitleBarEditComView) findViewById(R.id.title_edit));
		
		// initViews looks up children by the same ids used above, so the layout must be inflated
		// before this call.
		mEditComView.initViews(activity,this,parentBar); 

		// create the input method helper
		mInputMethodHelper = new InputMethodHelper();

		mTitleView.setCompoundDrawablePadding(5);
		
		Resources resources = activity.getResources(); 
		// initialize the webpage icon
		mWebIcon = resources.getDrawable(2130837767);
		
		//DPI
		DisplayMetrics metrics = resources.getDisplayMetrics();
		mSpacingLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
		mSpacingSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
		// The spacings and icon size are given in dp and turned into pixels, so a density of 2.0
		// gives 16, 12 and 40 px.
		mIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
		mWebIcon.setBounds(0, 0, mIconSize, mIconSize);
		
		mDefaultFavicon = activity.getResources().getDrawable(2130837514);

		// create the voice input intent
		mVoiceIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
		mVoiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		mVoiceIntent.putExtra("android.speech.extras.SEND_APPLICATION_ID_EXTRA", false);

		// check if there is such a package
		PackageManager pm = activity.getPackageManager();
		ResolveInfo ri = pm.resolveActivity(mVoiceIntent,
				PackageManager.MATCH_DEFAULT_ONLY);

		// When no activity handles the voice search intent, the intent is set to null.
		// setInVoiceMode then cannot enable voice mode, and mSpeakIcon stays null.
		if (ri == null) {
			mVoiceIntent = null;
		} else {
			mSpeakIcon = resources.getDrawable(android.R.drawable.ic_btn_speak_now);
		}

		// assign the voice icons
		mVoiceIconEnabled = resources.getDrawable(2130837799);
		mVoiceIconDisabled = resources.getDrawable(2130837794);
		mVoiceSpan = new ImageSpan(activity, 2130837516, ImageSpan.ALIGN_BASELINE);
		
		mUrlEdit.setOnEditorActionListener(new TitleBarEditorActionListener(this));
		
	}

	/**
	 * Set the stage for the edititing process
	 */
	public void setEditEnable(){
		mEditComView.setEditEnable();
	}
	
	/**
	 * Lays out the edit views for the activity's screen size.
	 */
	public void setTitleEditLayout(BrowserActivity activity){
		mEditComView.setTitleEditLayout(activity);
	}
	
    /**
     * Determine if TitleSearchBar is in title bar status now.
     * @return  The search bar is in title bar or not
     */
	public boolean isTitleEditInputStatus(){
		return (mEditComView.getCurrentSwitchStatus() == SwitchStatus.WEB_INPUT);
	}


	public QueryTextView getSearchEditTextView(){
		return (QueryTextView)mSearchEdit;
	}

	/**
	 * Cancel any context menus.
	 */
	public void onContextMenuCancel() {
		// mActiveEdit is set only by isTitleBarContextMenu, so nothing happens if no title bar
		// context menu has been opened.
		if (mActiveEdit != null) {
			mActiveEdit.showInputMethod();
			mInputMethodHelper.onContextMenuClose(mActiveEdit);
		}
	}
	
	
	/**
	 * Dispatch a menu item in the title bar's text boxes.
	 * @param item
	 * @return
	 */
	public boolean onContextMenuItem(MenuItem item) {
		boolean result = false;
		if (mActiveEdit != null) {
			mActiveEdit.showInputMethod();
			mInputMethodHelper.onContextMenuClose(mActiveEdit);
			if (mActiveEdit == mUrlEdit){
				mUrlEdit.setHighlightColor(getResources().getColor(2131492884));
			}
			result = mActiveEdit.onTextContextMenuItem(item.getItemId());
		}
		return result;
	}

	
	/**
	 * This records which edit field opened the last context menu, so the menu close and the item
	 * dispatch go back to that field.
	 */
	EditTextEx mActiveEdit = null;
	
	/**
	 * Dispatch the context menu for any of the views in the title bar.
	 */
	public boolean isTitleBarContextMenu(View v, ContextMenu menu) {
		boolean menuDisppatched = true;
		if (v == mUrlEdit) {
			mActiveEdit = mUrlEdit;
			mInputMethodHelper.onContextMenuOpen(mActiveEdit);
			String mUrl = mUrlEdit.getText().toString();
			if (mUrl != null && !mUrl.equals("")) {
				mActivity.getMenuInflater().inflate(
						2131623947, menu);
			}
		} else if (v == mSearchEdit) {
			mActiveEdit = mSearchEdit;
			mInputMethodHelper.onContextMenuOpen(mActiveEdit);
		} else {
			menuDisppatched = false;
		}
		return menuDisppatched;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// the pending message is dropped only once the touch moves beyond the touch slop
			int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
			// A move that stays within the bar's height plus the touch slop is consumed and keeps
			// the pending hide message.
			if ((int) event.getY() <= slop + getHeight()) {
				return true;
			}
		// There is no break above, so a move past the slop falls through and cancels the pending
		// hide just like ACTION_CANCEL.
		case MotionEvent.ACTION_CANCEL:
			mHandler.removeMessages(hideMessageId);
			break;
		}
		// Every touch is consumed, so touches on the bar never reach views behind it.
		return true;
	}

	/**
	 * Sets the favicon. If null, use the default.
	 */
	public void setFavicon(Bitmap icon) {
		// The three layers are a black frame, a white layer inset 1 px and the icon inset 2 px.
		// The built drawable is not assigned to any view.
		Drawable[] array = new Drawable[3];
		array[0] = new PaintDrawable(Color.BLACK);
		array[1] = new PaintDrawable(Color.WHITE);
		if (icon == null) {
			array[2] = mDefaultFavicon;
		} else {
			array[2] = new BitmapDrawable(null,icon);
		}
		LayerDrawable d = new LayerDrawable(array);
		d.setLayerInset(1, 1, 1, 1, 1);
		d.setLayerInset(2, 2, 2, 2, 2);
	}

	/**
	 * Whether or not voice search is enabled.
	 */
	public void setInVoiceMode(boolean voice) {
		// The title view's line mode changes only when the requested mode differs. Voice mode
		// stays off whenever mVoiceIntent is null.
		if (mVoiceMode != voice) {
			mVoiceMode = voice && mVoiceIntent != null;
			Drawable compound = null;
			if (mVoiceMode) {
				compound = mVoiceIconEnabled;
				mTitleView.setEllipsize(null);
			} else {
				if (mShowVoiceIcon) {
					compound = mVoiceIconDisabled;
				}
				mTitleView.setEllipsize(TextUtils.TruncateAt.END);
			}
			// Voice mode allows more than one line with no ellipsis, while normal mode stays on
			// one line and truncates at the end.
			mTitleView.setSingleLine(mVoiceMode == false);
		}
	}

	/**
	 * Lock icons are not shown; this does nothing.
	 */
	public void setLock(Drawable d) {
	}

	/**
	 * Set the progress.
	 * @param value
	 */
	public void setProgress(int value) {
		mUrlEdit.setProgress(value);
	}

	/**
	 * Essentially, setText() but with a voice icon.
	 * @param title
	 */
	public void setDisplayTitle(String title) {
		if (title == null){
			mTitleView.setText(2131099727);
		} else {
			if (mVoiceMode) {
				// make a copy but leave a place to insert the voice icon
				SpannableString copy = new SpannableString(title + "  ");

				// attach an ImageSpan to the copy
				int where = copy.length();
				copy.setSpan(mVoiceSpan, where - 1, where,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				// add the copy with the voice icon into the title bar
				mTitleView.setText(copy);
			} else { // no voice icon is necessary
				mTitleView.setText(title);
			}
		}
		
		// A null title is passed on to the parent too, which then shows its own default text.
		if(mParentBar != null){
			mParentBar.setDisplayTitle(title);
		}
	}
	
	public void setTitleInfo(String url,String name){
		mWebUrl = url;
		mWebName = name;
		// When the current tab has a fixed title, the URL and name are stored but nothing is
		// displayed, and the parent is not updated.
		if(mActivity.getTabControl().getCurrentTab()!=null && mActivity.getTabControl().getCurrentTab().isTitleFixed()){
			return;
		}
		if(mWebName!=null){
			mTitleView.setText(mWebName);
		} else {
			mTitleView.setText(2131099727);
		}
		// "about:" URLs never replace the text in the URL field; no page empties it.
		if(mWebUrl==null){
			mUrlEdit.setText("");
		}else if(!mWebUrl.startsWith("about:")){
			// With convert code on, the field shows the page's own address, not the service's.
			UrlRewriter rewriter = UrlRewriter.getInstance();
			mUrlEdit.setText(rewriter.isEnabled() ? rewriter.rewriteUrl(mWebUrl) : mWebUrl);
		}
		if(mParentBar != null){
			mParentBar.setTitleInfo(url,name);
		}
	}

	/**
	 * Hide the title bar.
	 */
	public void hideTitleBar(boolean isHoldTitleEdit) {
		mActivity.hideTitleBars();
		// The URL edit state is saved only when an edit is in progress and the caller asks to keep
		// it, so loadTitleUrlStatus can restore it later.
		if(mActivity.isTitleEditing() && isHoldTitleEdit){
			mActivity.holdTitleEdit();
			this.saveTitleUrlStatus();
			setTitleUrlTextColor(Color.BLACK);
		}	
	}

	public void setStatus(ButtonIcon status){
		switch(status){
		case NO_ICON:
			mUrlEdit.setIcon(ButtonIcon.NO_ICON);
			break;
		case STOP_WEB:
			mUrlEdit.setIcon(ButtonIcon.STOP_WEB);
			break;
		case REFRESH_WEB:
			mUrlEdit.setIcon(ButtonIcon.REFRESH_WEB);
			break;
		}
	}

	/**
	 * Function is for refresh the url edit status indictor
	 * @param status url edit status
	 */
	public void setUrlEditStatus(ButtonIcon status){
		mUrlEdit.setIcon(status);
	}
	
	public void setOnClickIconListener(IconClickListener listener){
		mUrlEdit.setOnClickIconListener(listener);
	}
	
	private final static void focusAndShowInput(EditTextEx edit){
		// An already focused field is left alone, so the input method is not shown a second time.
		if(!edit.isFocused()){
			edit.requestFocus();
			edit.showInputMethod();
		}
	}
	public void titleUrlRequestFocus(){
		focusAndShowInput(mUrlEdit);
	}
	public void titleSearchRequestFocus(){
		focusAndShowInput(mSearchEdit);
		((QueryTextView)mSearchEdit).setTextSelection(false);
		mSearchEdit.setCursorVisible(true);
	}
	public void titleClearFocus(){
		if(mEditComView.hasFocus()){
			mEditComView.clearFocus();
		}
	}
	/**
	 * Cancel the Session Edit status
	 * @return 
	 */
	public boolean webSwitchToWebPage(){
		boolean isAnimatioStarted = false;
		
		// The SEARCHING and WEB_INPUT states both leave the edit mode the same way. Returns false
		// when neither applies.
		if (SwitchStatus.SEARCHING 
				== mEditComView.getCurrentSwitchStatus()) {
			mEditComView.webSwitchTo(3);
			mActivity.switchMode(5);
			isAnimatioStarted = true;
		} else 
			
			if (SwitchStatus.WEB_INPUT 
					== mEditComView.getCurrentSwitchStatus()) {
				mEditComView.webSwitchTo(3);
				mActivity.switchMode(5);
				isAnimatioStarted = true;
			} 
		
		return isAnimatioStarted;
	}
	
	public void saveTitleSearchLastInput(){
		mSearchLastInput = mSearchEdit.getText().toString();
	}
	public void loadTitleSearchLastInput(){
		((QueryTextView)mSearchEdit).setText(mSearchLastInput);
	}
	
	public void resetTitleEditStatus(){
		mEditComView.setTitleEditStatus(SwitchStatus.NORMAL_STATUS);
	}
	
	public void saveTitleUrlStatus(){
		mUrlEdit.setOldText(mUrlEdit.getText().toString());
		// The saved icon is NO_ICON when the field had no icon or no text; otherwise it is
		// REFRESH_WEB.
		if(mUrlEdit.getIconStatus() == ButtonIcon.NO_ICON){
			mUrlEdit.setIconOldStatus(ButtonIcon.NO_ICON);
		} else 
		if(mUrlEdit.getText().toString().equals("")){
			mUrlEdit.setIconOldStatus(ButtonIcon.NO_ICON);
		} else {
			mUrlEdit.setIconOldStatus(ButtonIcon.REFRESH_WEB);
		}
	}
	public void loadTitleUrlStatus(){
		mUrlEdit.setText(mUrlEdit.getOldText());
		mUrlEdit.setIcon(mUrlEdit.getIconOldStatus());
	}
	public void saveTitleSearchStatus(){
		// The search state always saves empty text and no icon, so loadTitleSearchStatus clears
		// the search field.
		mSearchEdit.setOldText("");
		mSearchEdit.setIconOldStatus(ButtonIcon.NO_ICON);
	}
	public void loadTitleSearchStatus(){
		mSearchEdit.setText(mSearchEdit.getOldText());
		mSearchEdit.setIcon(mSearchEdit.getIconOldStatus());
	}
	public void setTitleUrlTextColor(int color){
		mUrlEdit.setTextColor(color);
	}
	public void setTitleUrlHighLightColor(int color){
		mUrlEdit.setHighlightColor(color);
	}
	public void setTitleUrlBackgroundResource(int resid){
		mUrlEdit.setBackgroundResource(resid);
	}
	public void setTitleSearchBackgroundResource(int resid){
		mSearchEdit.setBackgroundResource(resid);
	}
	
	public void setTitleSearchTextColor(int color){
		mSearchEdit.setTextColor(color);
	}
	public void setTitleSearchHighLightColor(int color){
		mSearchEdit.setHighlightColor(color);
	}
	
}
