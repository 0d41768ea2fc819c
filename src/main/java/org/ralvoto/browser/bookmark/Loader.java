/*
 * Builds the desktop from three queries: bookmarks keyed by row id, folders keyed by layout row
 * id, and layoutdetails rows that each place one of them. The grid sizes are read into
 * FolderHost's statics first, because the placement arithmetic divides by them. The results
 * replace the model's lists under its lock. The state field then moves from loading to binding,
 * and the posted bind sets it to finished on the main thread.
 */
package org.ralvoto.browser.bookmark;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.ralvoto.browser.R;
import org.ralvoto.provider.BookmarkTable;

/**
 * Reads the desktop off the UI thread: the bookmarks placed by type-1 layoutdetails rows, in the
 * desktop ('root') or in a folder (another layout row), and the folders placed on the desktop by
 * type-2 rows (a folder with no such row goes after the rest). It then hands the desktop's icons
 * to the model's callbacks on the UI thread.
 */
final class Loader implements Runnable {
	private final LauncherModel model;
	private final Context context;
	private final boolean launching;
	private int state;
	/**
	 * stop() may come from another thread. run() checks the flag on entry, under the model's lock,
	 * and again in the posted bind.
	 */
	private volatile boolean stopped;

	Loader(LauncherModel model, Context context, boolean launching, int state) {
		this.model = model;
		this.context = context;
		this.launching = launching;
		this.state = state;
	}

	boolean isLaunching() {
		return launching;
	}

	void stop() {
		stopped = true;
	}

	/** The desktop's positions run cell after cell, screen after screen. */
	private static void placeOnDesktop(IconTag tag, long id, int position) {
		// With a 4 by 4 grid the capacity is 16, so position 21 goes to screen 1, cell 5, which is
		// cellX 1, cellY 1.
		int capacity = FolderHost.cellCountX * FolderHost.cellCountY;
		LauncherModel.setItemPosition(tag, id, -100, position % capacity % FolderHost.cellCountX,
				position % capacity / FolderHost.cellCountX);
		tag.screen = position / capacity;
	}

	@Override
	public void run() {
		if (stopped) {
			return;
		}
		state = LauncherModel.stateLoading;
		Resources res = context.getResources();
		FolderHost.cellCountX = res.getInteger(R.integer.desktop_CellX);
		FolderHost.cellCountY = res.getInteger(R.integer.desktop_CellY);
		FolderHost.columns = res.getInteger(R.integer.folder_CellX);
		FolderHost.rows = res.getInteger(R.integer.folder_CellY);
		ContentResolver resolver = context.getContentResolver();
		long rootId = WebAppManager.layoutId(resolver, "root");

		HashMap<Long, ItemInfo> items = new HashMap<Long, ItemInfo>();
		Cursor cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION, "bookmark = 1", null, null);
		while (cursor.moveToNext()) {
			ItemInfo item = new ItemInfo();
			item.url = cursor.getString(1);
			item.title = cursor.getString(5);
			item.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
			// Uses the blob in column 8, or the one in column 6 when 8 is null. A null blob leaves
			// the item with no icon.
			byte[] icon = cursor.isNull(8) ? cursor.getBlob(6) : cursor.getBlob(8);
			if (icon != null) {
				item.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
			}
			items.put(cursor.getLong(0), item);
		}
		cursor.close();

		HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
		cursor = resolver.query(WebAppManager.LAYOUT_URI, new String[] { "_id", "title" }, "_id <> ?",
				new String[] { String.valueOf(rootId) }, "_id");
		while (cursor.moveToNext()) {
			FolderInfo folder = new FolderInfo(cursor.getString(1), model.folders);
			folder.id = cursor.getLong(0);
			folder.setIcon(model.folderIcon);
			// A screen of -1 marks a folder that no type-2 row has placed yet.
			folder.screen = -1;
			folders.put(folder.id, folder);
		}
		cursor.close();

		ArrayList<IconTag> loaded = new ArrayList<IconTag>();
		int next = 0;
		cursor = resolver.query(WebAppManager.LAYOUT_DETAILS_URI,
				new String[] { "type", "main_id", "layout_id", "position" }, null, null, "position, _id");
		while (cursor.moveToNext()) {
			long mainId = cursor.getLong(1);
			long layoutId = cursor.getLong(2);
			int position = cursor.getInt(3);
			// Removing the bookmark from the map means a second row for it finds null and is
			// skipped. A folder whose screen is no longer -1 is skipped too. Bookmarks with no row
			// never reach the model.
			IconTag tag = cursor.getInt(0) == 2 ? folders.get(mainId) : items.remove(mainId);
			if (tag == null || (tag.isFolder() && tag.screen != -1)) {
				continue;
			}
			// A folder always goes on the desktop, whatever its layout_id. next ends up one past
			// the highest desktop position.
			if (layoutId == rootId || tag.isFolder()) {
				placeOnDesktop(tag, mainId, position);
				next = Math.max(next, position + 1);
			} else {
				// With 3 folder columns, position 4 becomes cell (1, 1). The container becomes the
				// folder's layout id.
				LauncherModel.setItemPosition(tag, mainId, (int) layoutId, position % FolderHost.columns,
						position / FolderHost.columns);
			}
			loaded.add(tag);
		}
		cursor.close();
		// Unplaced folders take positions next, next + 1 and so on, in the map's iteration order.
		for (FolderInfo folder : folders.values()) {
			if (folder.screen == -1) {
				placeOnDesktop(folder, folder.id, next++);
				loaded.add(folder);
			}
		}

		final ArrayList desktop;
		synchronized (model.lock) {
			// Checked again here so that a stopped loader leaves the model's lists untouched.
			if (stopped) {
				return;
			}
			model.allItems.clear();
			model.workspaceItems.clear();
			model.folders.clear();
			model.allItems.addAll(loaded);
			model.workspaceItems.addAll(loaded);
			model.folders.addAll(folders.values());
			LauncherModel.pruneFolders(model, context);
			// The folders now hold their items; the desktop shows the rest, less the folders gone.
			desktop = new ArrayList();
			for (Object tag : model.workspaceItems) {
				// Items inside folders, and folders the model no longer holds, stay off the
				// desktop.
				if (((IconTag) tag).container == -100 && !(tag instanceof FolderInfo && ((FolderInfo) tag).isRemoved())) {
					desktop.add(tag);
					LauncherModel.refreshItem(model, context, (IconTag) tag);
				}
			}
			for (Object folder : model.folders) {
				for (Object item : ((FolderInfo) folder).getContents()) {
					LauncherModel.refreshItem(model, context, (IconTag) item);
				}
			}
		}
		state = LauncherModel.stateBinding;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Callbacks callbacks = (Callbacks) model.callbacks.get();
				// Nothing is bound if the callbacks are gone or stop came after posting, but the
				// state still reaches finished.
				if (!stopped && callbacks != null) {
					callbacks.bindItems(desktop);
				}
				state = LauncherModel.stateFinished;
			}
		});
		// These run right away on this thread, so the posted bind may not have run yet.
		LauncherModel.markDataLoaded(model);
		LauncherModel.clearLoader(model);
	}
}
