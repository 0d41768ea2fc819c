/*
 * Draws an icon scaled into its bounds, either as one bitmap or as up to nine item icons tiled in
 * a 3 by 3 grid, with alpha and colour filter applied through one shared paint.
 */
package org.ralvoto.browser.bookmark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An icon drawn to its bounds: one bitmap, or a folder's items' icons in a 3 by 3 grid.
 */
public class FoldDrawable extends Drawable {
	private final Bitmap bitmap;
	private final List items;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect cell = new Rect();

	public FoldDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.items = null;
	}

	public FoldDrawable(List items) {
		this.bitmap = null;
		this.items = items;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, bounds, paint);
			return;
		}
		if (items == null) {
			return;
		}
		// Each cell is a third of the shorter side. For 90 by 60 bounds the cells are 20 pixels,
		// so the grid fills the top-left 60 by 60.
		int size = Math.min(bounds.width(), bounds.height()) / 3;
		// Items past the ninth are not drawn. Item 4 lands at column 4 % 3 = 1, row 4 / 3 = 1.
		int count = Math.min(items.size(), FolderInfo.MAX_ITEMS);
		for (int i = 0; i < count; i++) {
			Bitmap icon = ((ItemInfo) items.get(i)).getIcon();
			// An item with no icon leaves its cell blank, and later items keep their own cells by
			// index.
			if (icon != null) {
				int left = bounds.left + (i % 3) * size;
				int top = bounds.top + (i / 3) * size;
				cell.set(left, top, left + size, top + size);
				canvas.drawBitmap(icon, null, cell, paint);
			}
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap != null ? bitmap.getWidth() : BubbleRects.SIZE;
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap != null ? bitmap.getHeight() : BubbleRects.SIZE;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
