package org.ralvoto.browser.bookmark;

/**
 * What a desktop icon stands for, a bookmark or a folder, and where it sits: its container (-100
 * for the desktop, else the folder's id), screen and cell.
 */
public class IconTag {
	/** The bookmark's row id for an item, the layout row id for a folder. */
	long id;
	/**
	 * -100 is the desktop; a folder's items hold the folder's id, cast to int.
	 */
	int container = -100;
	int cellX;
	int cellY;
	int screen;
	/** Bit 1 asks the icon view to capture its drawing anew. */
	int flags;
	int badgeCount;

	public boolean isFolder() {
		return false;
	}
}
