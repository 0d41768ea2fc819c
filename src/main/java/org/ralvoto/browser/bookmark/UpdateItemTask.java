package org.ralvoto.browser.bookmark;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

/**
 * Saves an icon's place: the layoutdetails row of a bookmark (type 1) or of a folder on the
 * desktop (type 2) gets its layout and its position there, screen after screen on the desktop.
 */
final class UpdateItemTask implements Runnable {
	private final Context context;
	private final IconTag tag;
	private final long id;
	private final int container;
	private final int cellX;
	private final int cellY;
	private final int screen;

	UpdateItemTask(LauncherModel model, Context context, IconTag tag, long id, int container, int cellX, int cellY) {
		this.context = context;
		this.tag = tag;
		this.id = id;
		this.container = container;
		this.cellX = cellX;
		this.cellY = cellY;
		// The screen is copied when the task is made, so a later change to tag.screen does not
		// move this save.
		this.screen = tag.screen;
	}

	@Override
	public void run() {
		ContentResolver resolver = context.getContentResolver();
		// A folder made after this save was asked for has its id from AddFolderTask, which ran first.
		long itemId = id != 0 ? id : tag.id;
		ContentValues values = new ContentValues();
		// Container -100 is the desktop. Its rows go to the 'root' layout, with a position that
		// counts cells across all screens.
		if (container == -100) {
			values.put("layout_id", WebAppManager.layoutId(resolver, "root"));
			// With a grid of 4 by 4, screen 1 and cell (3, 2), the position is (1*4 + 2)*4 + 3 =
			// 27.
			values.put("position", (screen * FolderHost.cellCountY + cellY) * FolderHost.cellCountX + cellX);
		} else {
			values.put("layout_id", container);
			// In a folder the cells are counted row by row; with 4 columns, cell (1, 2) is 9.
			values.put("position", cellY * FolderHost.columns + cellX);
		}
		String type = tag.isFolder() ? "2" : "1";
		// A folder gets its row the first time; a bookmark without one is no longer on the desktop.
		if (resolver.update(WebAppManager.LAYOUT_DETAILS_URI, values, "type = ? AND main_id = ?",
				new String[] { type, String.valueOf(itemId) }) == 0 && tag.isFolder()) {
			// The update matched rows by type and main_id, so only an insert has to set them.
			values.put("type", type);
			values.put("main_id", itemId);
			resolver.insert(WebAppManager.LAYOUT_DETAILS_URI, values);
		}
	}
}
