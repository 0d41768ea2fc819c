/*
 * Builds a focusable popup holding a grid inside a padded linear layout. The grid's column width
 * is set from the display, its keys go to MenuKeyListener so the menu key closes the popup, and
 * item clicks go to the caller's listener.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Full-width popup menu that shows a GridItemAdapter in columns a third of the screen wide.
 */
public final class GridPopupWindow extends PopupWindow {

	private LinearLayout container;
	private GridView grid;

	public GridPopupWindow(Context context,
			AdapterView.OnItemClickListener listener, GridItemAdapter adapter) {
		super(context);
		container = new LinearLayout(context);
		grid = new GridView(context);
		grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		grid.setSelector(R.drawable.menu_button);

		// Auto adjust

		grid.setNumColumns(GridView.AUTO_FIT);
		adjustColumnWidth(context);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setGravity(Gravity.CENTER);
		grid.setOnItemClickListener(listener);
		grid.setAdapter(adapter);
		grid.setFocusableInTouchMode(true);
		// Letting the grid take focus in touch mode lets it receive key events, so the menu key
		// reaches MenuKeyListener while the popup shows.
		grid.setOnKeyListener(new MenuKeyListener(this));

		container.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		container.setPadding(0, 2, 0, 0);
		container.setGravity(Gravity.CENTER);
		container.addView(grid);
		setContentView(container);

		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.menu_bk));
		setAnimationStyle(R.style.PopupAnimation);
		setFocusable(true);
	}

	/**
	 * Requires a BrowserActivity context, or the cast fails. Can be called again when the display
	 * width changes, and update() applies the change to a popup already showing. For example, a
	 * 480-pixel-wide display gives 160-pixel columns.
	 */
	public final void adjustColumnWidth(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((BrowserActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		grid.setColumnWidth(metrics.widthPixels / 3);// set item width with
														// screen's third part.

		this.update();

	}
}
