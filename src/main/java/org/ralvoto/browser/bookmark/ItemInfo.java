package org.ralvoto.browser.bookmark;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A bookmark on the desktop or in a folder.
 */
public class ItemInfo extends IconTag {
	Intent intent;
	CharSequence title;
	String url;
	boolean usingDefaultIcon;
	boolean iconFromBitmap;
	boolean disabled;
	boolean undeletable;
	Intent.ShortcutIconResource iconResource;
	private Bitmap icon;

	public ItemInfo() {
	}

	public final Bitmap getIcon() {
		return icon;
	}

	/** The resolver may stand in for the item's own icon; with none the item's icon shows. */
	public final Bitmap getIcon(IconResolver resolver) {
		// The resolver is not consulted; every call returns the item's own icon.
		return icon;
	}

	public final void setIcon(Bitmap bitmap) {
		icon = bitmap;
	}

	/** The item as placed on the given screen. */
	public final ItemInfo forScreen(int screenIndex) {
		// Sets the screen on this item itself and returns it; no copy is made.
		screen = screenIndex;
		return this;
	}
}
