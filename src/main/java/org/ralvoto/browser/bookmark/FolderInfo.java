package org.ralvoto.browser.bookmark;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

import org.ralvoto.browser.BrowserActivity;

/**
 * A folder of bookmarks: a row of the layout table titled with its name, its items placed in it
 * by their type-1 layoutdetails rows, and its own place on the desktop by a type-2 row.
 */
public class FolderInfo extends IconTag {
	static final int MAX_ITEMS = 9;

	CharSequence title;
	long creationTime;
	/**
	 * The model's shared folder list; isRemoved checks membership in it.
	 */
	private final ArrayList folders;
	private final ArrayList items = new ArrayList();
	private Bitmap icon;
	private Bitmap preview;
	private boolean dirty;

	public FolderInfo(String title, ArrayList folders) {
		this.title = title;
		this.folders = folders;
	}

	@Override
	public boolean isFolder() {
		return true;
	}

	/** Whether the model no longer holds the folder. */
	public final boolean isRemoved() {
		return !folders.contains(this);
	}

	public final int getItemCount() {
		return items.size();
	}

	public final boolean isEmpty() {
		return items.isEmpty();
	}

	public final boolean isFull() {
		return items.size() >= MAX_ITEMS;
	}

	public final void addItem(ItemInfo item) {
		items.add(item);
		// The item takes this folder's id as its container; before the first save that id is 0.
		item.container = (int) id;
		// Any change of items drops the cached preview and marks the folder for saving.
		preview = null;
		dirty = true;
	}

	public final void remove(ItemInfo item) {
		items.remove(item);
		preview = null;
		dirty = true;
	}

	public final ArrayList getContents() {
		// The live list, not a copy; changes through it change the folder.
		return items;
	}

	public final void setIcon(Bitmap bitmap) {
		icon = bitmap;
	}

	public final Bitmap getIcon() {
		return icon;
	}

	/** The first nine items' icons in a 3 by 3 grid. */
	public final Bitmap getPreviewBitmap() {
		if (preview == null) {
			// Built once and kept until addItem or remove clears it.
			preview = Bitmap.createBitmap(BubbleRects.SIZE, BubbleRects.SIZE, Bitmap.Config.ARGB_8888);
			FoldDrawable drawable = new FoldDrawable(items);
			drawable.setBounds(0, 0, BubbleRects.SIZE, BubbleRects.SIZE);
			drawable.draw(new Canvas(preview));
		}
		return preview;
	}

	/** Gives the items the cells of their order. */
	public final void resetItems() {
		for (int i = 0; i < items.size(); i++) {
			IconTag item = (IconTag) items.get(i);
			// Row by row in the folder grid: with 3 columns, item 4 goes to x 1, y 1.
			item.cellX = i % FolderHost.columns;
			item.cellY = i / FolderHost.columns;
		}
	}

	public final void markDirty() {
		dirty = true;
	}

	public final void markNew() {
		creationTime = System.currentTimeMillis();
		dirty = true;
	}

	final boolean isDirty() {
		return dirty;
	}

	public final void save() {
		save(BrowserActivity.getInstance().getContentResolver());
	}

	/**
	 * Writes the folder's name and its items' places; a folder left empty, or no longer in the
	 * model, loses its layout row and its place on the desktop.
	 */
	public final synchronized void save(ContentResolver resolver) {
		// An empty or removed folder is never written; if it was saved before, its rows are
		// deleted.
		if (isEmpty() || isRemoved()) {
			if (id != 0) {
				resolver.delete(ContentUris.withAppendedId(WebAppManager.LAYOUT_URI, id), null, null);
				// Only the type-2 row that places the folder is deleted; the item rows stay.
				resolver.delete(WebAppManager.LAYOUT_DETAILS_URI, "type = 2 AND main_id = ?",
						new String[] { String.valueOf(id) });
			}
			return;
		}
		ContentValues values = new ContentValues();
		values.put("title", title.toString());
		if (id == 0) {
			// The first save inserts the row and takes its new id.
			id = ContentUris.parseId(resolver.insert(WebAppManager.LAYOUT_URI, values));
		} else {
			resolver.update(ContentUris.withAppendedId(WebAppManager.LAYOUT_URI, id), values, null, null);
		}
		// Cells are renumbered first, so cells and written positions both follow list order.
		resetItems();
		Object[] contents = items.toArray();
		for (int i = 0; i < contents.length; i++) {
			ItemInfo item = (ItemInfo) contents[i];
			// Set again, since items added before the first save got container 0.
			item.container = (int) id;
			ContentValues place = new ContentValues();
			place.put("layout_id", id);
			place.put("position", i);
			// Each item's type-1 row moves to this layout at its index; an item with no row gets
			// nothing.
			resolver.update(WebAppManager.LAYOUT_DETAILS_URI, place, "type = 1 AND main_id = ?",
					new String[] { String.valueOf(item.id) });
		}
		// Cleared only after a full write; the empty or removed path returns with dirty still set.
		dirty = false;
	}
}
