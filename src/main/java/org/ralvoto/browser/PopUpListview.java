package org.ralvoto.browser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list popup that asks what to do: a column of buttons over a cancel button. Its callers
 * start it with the int extra "type"; the buttons' listeners hand the choice back as its result.
 * Type 0 offers the page (extras title, url, touch_icon_url, thumbnail) to the bookmarks, type 1
 * clears the bookmarks of the most-visited screen, type 2 clears the history, type 4 cancels the
 * unfinished downloads, type 7 offers the items of a menu and hands back the chosen "id", and
 * type 11 is the find field's edit menu.
 */
public class PopUpListview extends Activity {

	/** One map a button: textId, textString, textColorId, drawableId, listenerType. */
	List items = new ArrayList();
	View.OnClickListener clickListener;
	/**
	 * The reply to requestFocusNodeHref comes back through this handler on the UI thread.
	 */
	final Handler popupHandler = new PopUpListHandler(this);
	String url;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_listview);

		// A missing "type" extra counts as 0, the bookmark menu.
		switch (getIntent().getIntExtra("type", 0)) {
		case 0:
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
			addItem(R.string.add_bookmark, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, 0);
			addItem(R.string.add_homescreen, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, 1);
			break;
		case 1:
			addItem(R.string.clear_most_often, R.drawable.pop_button_delete_color, R.drawable.pop_delete_button, 3);
			break;
		case 2:
			addItem(R.string.clear_history, R.drawable.pop_button_delete_color, R.drawable.pop_delete_button, 4);
			break;
		case 4:
			addItem(R.string.download_menu_cancel_all, R.drawable.pop_button_delete_color, R.drawable.pop_delete_button, 5);
			break;
		case 7:
			// A button for each item of the menu "context_menu_type", tagged with the item's id;
			// for the page's menu only the items of the pressed kind ("context_menu_group"), and the
			// pressed link's address and title come from the page.
			Menu menu = new PopupMenu(this, findViewById(R.id.listView)).getMenu();
			getMenuInflater().inflate(getIntent().getIntExtra("context_menu_type", 0), menu);
			int group = getIntent().getIntExtra("context_menu_group", 0);
			for (int i = 0; i < menu.size(); i++) {
				// A group of 0 takes every item of the menu.
				if (group == 0 || menu.getItem(i).getGroupId() == group) {
					// A textId of 0 means no string resource; the item's title goes into
					// textString instead.
					addItem(0, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, menu.getItem(i).getItemId());
					((Map) items.get(items.size() - 1)).put("textString", menu.getItem(i).getTitle().toString());
				}
			}
			if (group != 0) {
				// The answer comes later as message 22136 and fills url and title before a 9029
				// sends them on.
				BrowserActivity.getInstance().getCurrentWebView().requestFocusNodeHref(popupHandler.obtainMessage(22136));
			}
			break;
		case 11:
			// The find field's edit menu: FindDialogListener hands the choice to the browser.
			addItem(android.R.string.selectAll, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, android.R.id.selectAll);
			addItem(android.R.string.cut, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, android.R.id.cut);
			addItem(android.R.string.copy, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, android.R.id.copy);
			addItem(android.R.string.paste, R.drawable.pop_button_normal_color, R.drawable.pop_normal_button, android.R.id.paste);
			break;
		default:
			break;
		}

		((ListView) findViewById(R.id.listView)).setAdapter(new PopUpListAdapter(this, this));
		// The cancel button is wired for every type, including one that adds no items.
		findViewById(R.id.cancel_button).setOnClickListener(new PopUpCancelListener(this));
	}

	private void addItem(int textId, int textColorId, int drawableId, int listenerType) {
		Map item = new HashMap();
		item.put("textId", textId);
		item.put("textColorId", textColorId);
		item.put("drawableId", drawableId);
		item.put("listenerType", listenerType);
		items.add(item);
	}

	public void closePopup() {
		// The exit animation is set right after finish so it plays as the popup closes; 0 means no
		// enter animation for the window below.
		finish();
		overridePendingTransition(0, R.anim.popup_exit);
	}

	PopUpMenuListener getMenuListener() {
		return new PopUpMenuListener(this);
	}

	PopUpItemListener getItemListener() {
		return new PopUpItemListener(this);
	}

	PopUpContextMenuListener getContextMenuListener() {
		return new PopUpContextMenuListener(this);
	}
}
