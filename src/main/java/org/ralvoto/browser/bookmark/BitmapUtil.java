package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import org.ralvoto.browser.R;

/**
 * Makes the bitmaps of the bookmark icons.
 */
public final class BitmapUtil {

	private BitmapUtil() {
	}

	/**
	 * Draws the drawable into a bitmap of the bookmark icon's size (bookmark_icon_width and
	 * bookmark_icon_height). The key names the icon to its callers (0 for the shared icons); the
	 * bitmap does not depend on it.
	 */
	public static Bitmap createIcon(Drawable drawable, Context context, int key) {
		// getDimension gives pixels as a float; the cast drops the fraction.
		int width = (int) context.getResources().getDimension(R.dimen.bookmark_icon_width);
		int height = (int) context.getResources().getDimension(R.dimen.bookmark_icon_height);
		Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The bounds are set on the caller's drawable and stay changed after the call.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(icon));
		return icon;
	}

	/** Dims a disabled item's picture in place. */
	public static void applyDisabledEffect(Bitmap bitmap) {
		// An immutable bitmap is left as it is, because a Canvas cannot draw into it.
		if (bitmap != null && bitmap.isMutable()) {
			// SRC_ATOP keeps the alpha, so transparent pixels stay clear and the rest gets black
			// at 0x99 (153 of 255, about 60%).
			new Canvas(bitmap).drawColor(0x99000000, PorterDuff.Mode.SRC_ATOP);
		}
	}

	/** A dimmed copy of a disabled item's icon, or null for none. */
	public static Bitmap createDisabledCopy(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The copy is mutable so the dimming can draw on it.
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		applyDisabledEffect(copy);
		return copy;
	}
}
