package org.ralvoto.browser;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import org.ralvoto.browser.bookmark.Bookmark;
import org.ralvoto.browser.bookmark.WebAppManager;
import org.ralvoto.browser.ui.ButtonIcon;
import org.ralvoto.browser.ui.KeyEventListener;
import org.ralvoto.browser.ui.TitleToolBar;
import org.ralvoto.provider.BookmarkTable;

/**
 * Adds the page that the list popup hands on (extras title, url, touch_icon_url, thumbnail) to
 * the bookmarks, on the desktop. The user may edit the title; the title bar's right button saves,
 * its left button and Back leave without saving.
 */
public class AddBookmarkActivity extends Activity {

	/**
	 * Shows the page's icon; AddBookmarkIconHandler is handed this activity and may set it.
	 */
	ImageView iconView;
	/** The touch icon fetched from the page's touch_icon_url; saved with the bookmark. */
	Bitmap downloadedIcon;
	EditText titleInput;
	TitleToolBar titleBar;
	/** While false, keys are swallowed. */
	boolean active;

	private final KeyEventListener keyListener = new AddBookmarkKeyListener(this);
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addbookmarkview);
		url = getIntent().getStringExtra("url");

		titleBar = (TitleToolBar) findViewById(R.id.addbookmark_titlebar);
		titleBar.setTitle(R.string.add_bookmark);
		titleBar.setLeftButtonText(R.string.cancel);
		titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel sends a synthetic Back key through the same listener, so Cancel and Back
				// always leave the same way.
				keyListener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
		});
		titleBar.setRightButtonText(R.string.addbookmark_store);
		titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Saves only when the listener accepts the click and the right button is enabled
				// at that moment.
				if (new AddBookmarkRightButtonListener(AddBookmarkActivity.this).onIconClick(ButtonIcon.NO_ICON)
						&& titleBar.isRightButtonEnabled()) {
					save();
				}
			}
		});

		iconView = (ImageView) findViewById(R.id.addbookmark_icon);
		titleInput = (EditText) findViewById(R.id.addbookmark_edittext);
		titleInput.addTextChangedListener(new AddBookmarkTextWatcher(this));
		// The title is set after the watcher is attached, so the watcher also sees the title
		// handed on.
		titleInput.setText(getIntent().getStringExtra("title"));

		// The placeholder picture goes to the loader together with the page and touch icon
		// addresses. Its result reaches AddBookmarkIconHandler.
		new BookmarkIconLoader(this, new AddBookmarkIconHandler(this), url,
				getIntent().getStringExtra("touch_icon_url"),
				BitmapFactory.decodeResource(getResources(), R.drawable.icon_placeholder)).execute();
		// Posted, so it runs once onCreate has returned and the field is attached.
		titleInput.post(new AddBookmarkShowRunnable(this));
		active = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key listener gets the first look; keys it leaves go to the default handling.
		return keyListener.onKeyEvent(event) || super.onKeyDown(keyCode, event);
	}

	void setSoftInputVisible(boolean visible) {
		InputMethodHelper.setSoftInputVisible(titleInput, visible);
	}

	/** The page goes on the desktop as a bookmark, with the touch icon fetched for it. */
	private void save() {
		// The bookmark row has to exist before the touch icon update below, which finds the row by
		// its url.
		WebAppManager.addWithToast(this, url, titleInput.getText().toString(), null,
				(Bitmap) getIntent().getParcelableExtra("thumbnail"), null, true, true);
		if (downloadedIcon != null) {
			ContentValues values = new ContentValues();
			values.put("touch_icon", Bookmark.toBytes(downloadedIcon));
			// Every row with this url gets the icon. When no icon was downloaded, the rows keep
			// what addWithToast wrote.
			getContentResolver().update(BookmarkTable.CONTENT_URI, values, "url = ?", new String[] { url });
		}
		setSoftInputVisible(false);
		// With 86116, the browser's desktop loads the bookmarks again and shows the new one.
		BrowserActivity.getInstance().sendMessageDelayed(86116, 0, null, 0);
		finish();
		// There is no enter animation; only this screen's exit is animated.
		overridePendingTransition(0, R.anim.main_activity_anim_out);
	}
}
