package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.net.Uri;

final class HistoryItem {

	public HistoryItem(String url) {
		this.url = url;
		this.title = null;
		this.favicon = null;
		this.flags = 0;
	}

	public final void setFlag(int position) {
		this.flags |= 1 << position;
	}

	public final void clearFlag(int position) {
		this.flags &= ~(1 << position);
	}

	public final boolean isFlagSet(int position) {
		if ((this.flags & (1 << position)) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Counts only bits 0 and 1, so flags 0b111 gives 2.
	 */
	public final int countFlags() {
		int i = 0;
		for (int j = 0; j < 2; ++j) {
			i += isFlagSet(j) ? 1 : 0;
		}
		return i;
	}

	/**
	 * Returns the bit position of the flag-th set bit among bits 0 and 1, or -1 if there is none;
	 * e.g. with flags 0b10 and flag 0, j=0 leaves i at -1, then j=1 raises it to 0 and returns 1.
	 */
	public final int findFlagIndex(int flag) {
		int i = -1;
		for (int j = 0; j < 2; ++j) {
			i += isFlagSet(j) ? 1 : 0;
			if (i == flag) {
				return j;
			}
		}
		return -1;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setFavicon(Bitmap favicon) {
		this.favicon = favicon;
	}

	public final Bitmap getFavicon() {
		return this.favicon;
	}

	public final String getDisplayUrl() {
		// Without a title this returns null, and getDisplayTitle then shows the URL instead.
		if (title == null) {
			return null;
		}
		return stripHttp(this.url);
	}

	public final String getDisplayTitle() {

		if (this.title == null) {
			return stripHttp(this.url);
		}
		return this.title;
	}

	private static String stripHttp(String url) {

		if ("http".equals(Uri.parse(url).getScheme())) {
			return url.substring(7);
		}
		return url;
	}

	private int flags;
	private String url;
	private String title;
	private Bitmap favicon;
}
