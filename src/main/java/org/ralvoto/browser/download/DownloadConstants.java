package org.ralvoto.browser.download;

import android.net.Uri;

/**
 * The downloads store that DownloadProvider serves: one row a download, with its address, the
 * request's user agent, cookies and referer, its file (_data, named from hint), type, sizes,
 * status and control. Statuses follow HTTP: 1xx pending or running, 2xx success, 4xx and 5xx
 * errors (49x the download's own).
 */
public final class DownloadConstants {

	public static final Uri CONTENT_URI = Uri.parse("content://org.ralvoto.browser.downloads/downloads");

	/**
	 * Statuses from 190 to 193 lie below 200, so isStatusCompleted is false for them.
	 */
	static final int STATUS_PENDING = 190;
	static final int STATUS_RUNNING = 192;
	static final int STATUS_PAUSED = 193;
	static final int STATUS_SUCCESS = 200;
	static final int STATUS_UNKNOWN_ERROR = 491;
	static final int STATUS_FILE_ERROR = 492;
	static final int STATUS_HTTP_DATA_ERROR = 495;

	/** The control that pauses a download; 0 lets it run. */
	static final int CONTROL_PAUSED = 1;

	private DownloadConstants() {
	}

	public static boolean isStatusSuccess(int status) {
		return status >= 200 && status < 300;
	}

	public static boolean isStatusError(int status) {
		// Success is 200 to 299 and error is 400 to 599. Anything else, such as 1xx or 3xx, counts
		// as not finished.
		return status >= 400 && status < 600;
	}

	public static boolean isStatusCompleted(int status) {
		return isStatusSuccess(status) || isStatusError(status);
	}
}
