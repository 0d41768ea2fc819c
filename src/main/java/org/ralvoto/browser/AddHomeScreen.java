/*
 * Builds a home-screen shortcut for a web page. onCreate fills the title field from the intent
 * extras, starts a BookmarkIconLoader for the page's touch icon with a placeholder bitmap, and
 * leaves the save button disabled. A save click calls install only when the
 * AddHomeScreenRightButtonListener check returns true and the button has been enabled. install
 * then broadcasts the launcher's install-shortcut intent, carrying a view intent, the edited title
 * and currentIcon. Key presses go to AddHomeScreenKeyListener first, and fall through to the
 * Activity only when it returns false.
 */
package org.ralvoto.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.browser.ui.KeyEventListener;
import org.ralvoto.browser.ui.TitleToolBar;

/**
 * Puts a shortcut to the page that the list popup hands on (extras title, url, touch_icon_url)
 * on the home screen: the launcher's install-shortcut broadcast, with the title and the icon. The
 * right button waits for the icon and a title.
 */
public class AddHomeScreen extends Activity {

	ImageView iconView;
	Bitmap downloadedIcon;
	EditText titleInput;
	TitleToolBar titleBar;
	/** The icon the shortcut gets. */
	Bitmap currentIcon;
	boolean iconReady;

	private final KeyEventListener keyListener = new AddHomeScreenKeyListener(this);
	private String url;

	static void refreshIcon(AddHomeScreen screen) {
		// iconReady is true only while currentIcon holds a bitmap, so a null icon makes it false.
		screen.iconReady = screen.currentIcon != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addhomescreenview);
		url = getIntent().getStringExtra("url");

		titleBar = (TitleToolBar) findViewById(R.id.addbookmark_titlebar);
		titleBar.setTitle(R.string.add_homescreen);
		titleBar.setLeftButtonText(R.string.cancel);
		titleBar.setOnLeftButtonClickListener(new AddHomeScreenCancelListener(this));
		titleBar.setRightButtonText(R.string.addbookmark_store);
		// The button starts disabled, and the click handler checks isRightButtonEnabled too, so a
		// click does nothing until something enables it.
		titleBar.setRightButtonEnabled(false);
		titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (new AddHomeScreenRightButtonListener(AddHomeScreen.this).onIconClick(ButtonIcon.NO_ICON)
						&& titleBar.isRightButtonEnabled()) {
					install();
				}
			}
		});

		iconView = (ImageView) findViewById(R.id.addbookmark_icon);
		titleInput = (EditText) findViewById(R.id.addhomescreen_edittex);
		// The title is set before the watcher is added, so this first text never reaches
		// AddHomeScreenTextWatcher.
		titleInput.setText(getIntent().getStringExtra("title"));
		titleInput.addTextChangedListener(new AddHomeScreenTextWatcher(this));

		new BookmarkIconLoader(this, new AddHomeScreenIconHandler(this), url,
				getIntent().getStringExtra("touch_icon_url"),
				BitmapFactory.decodeResource(getResources(), R.drawable.icon_placeholder)).execute();
		titleInput.post(new AddHomeScreenShowRunnable(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyListener.onKeyEvent(event) || super.onKeyDown(keyCode, event);
	}

	void setSoftInputVisible(boolean visible) {
		InputMethodHelper.setSoftInputVisible(titleInput, visible);
	}

	/** The shortcut opens the page in the browser. */
	private void install() {
		// Naming BrowserActivity as the component makes the shortcut open the address in this
		// browser, not in whatever app handles the URI.
		Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse(url), this, BrowserActivity.class);
		Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
		install.putExtra(Intent.EXTRA_SHORTCUT_NAME, titleInput.getText().toString());
		install.putExtra(Intent.EXTRA_SHORTCUT_ICON, currentIcon);
		sendBroadcast(install);
		// The soft keyboard of titleInput is hidden before finish closes the screen.
		setSoftInputVisible(false);
		finish();
		// There is no enter animation; the leaving screen plays main_activity_anim_out.
		overridePendingTransition(0, R.anim.main_activity_anim_out);
	}
}
