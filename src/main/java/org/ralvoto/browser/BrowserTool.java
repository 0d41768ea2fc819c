package org.ralvoto.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The tools screen that the tools item of the options menu and a swipe in from the right edge
 * open for result 8. "type" tells what is in front: 0 a web page, 1 the start page, 2 the tab
 * overview. A tap hands the tool's label back as "tool" and BrowserActivity carries it out; find
 * and page info show disabled where there is no page to search or describe.
 */
public class BrowserTool extends Activity implements AdapterView.OnItemClickListener {

	private int[] tools;
	private boolean[] enabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tool_gridview);
		// A missing "type" counts as the start page, so find and info are disabled.
		boolean onPage = getIntent().getIntExtra("type", 1) == 0;
		boolean fullScreen = BrowserActivity.isFullScreen();
		boolean locked = BrowserSettings.getInstance().isOrientationLocked(this);
		// tools, enabled and icons match by position. A new tool needs an entry at the same index
		// in all three.
		tools = new int[] { R.string.tool_find, R.string.tool_info,
				fullScreen ? R.string.tool_cancel_fullscreen : R.string.tool_fullscreen,
				locked ? R.string.tool_unlock_screen_oritation : R.string.tool_lock_screen_oritation,
				R.string.tool_gate, R.string.tool_help, R.string.tool_cancel };
		enabled = new boolean[] { onPage, onPage, true, true, true, true, true };
		int[] icons = { onPage ? R.drawable.tool_find : R.drawable.tool_find_disable,
				onPage ? R.drawable.tool_info : R.drawable.tool_info_disable,
				fullScreen ? R.drawable.tool_fullscreen_exit : R.drawable.tool_fullscreen_enter,
				locked ? R.drawable.screen_unlock_portrait : R.drawable.screen_lock_portrait,
				R.drawable.tool_gate, R.drawable.tool_help, R.drawable.tool_cancel };
		Drawable[] drawables = new Drawable[tools.length];
		CharSequence[] labels = new CharSequence[tools.length];
		for (int i = 0; i < tools.length; i++) {
			drawables[i] = getResources().getDrawable(icons[i]);
			labels[i] = getText(tools[i]);
		}
		GridItemAdapter adapter = new GridItemAdapter(this);
		adapter.setItems(drawables, labels, tools);
		GridView grid = (GridView) findViewById(R.id.gridView);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A disabled tool ignores the tap and the screen stays open.
		if (!enabled[position]) {
			return;
		}
		// Cancel sets no result, so the caller sees RESULT_CANCELED.
		if (tools[position] != R.string.tool_cancel) {
			// The result is the label's string resource id, not its text.
			setResult(RESULT_OK, new Intent().putExtra("tool", tools[position]));
		}
		finish();
		// Called after finish, so the closing screen plays toolpage_exit.
		overridePendingTransition(0, R.anim.toolpage_exit);
	}
}
