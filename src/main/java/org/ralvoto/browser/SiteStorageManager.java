package org.ralvoto.browser;

/**
 * Keeps what the browser knows of the sites' storage beside the engine's own data. The engine no
 * longer asks the browser for storage quotas, so nothing is kept and a reset after all the sites'
 * data is cleared has nothing to forget.
 */
final class SiteStorageManager {

	private SiteStorageManager() {
	}

	/**
	 * Nothing is kept, so there is nothing to clear.
	 */
	static void reset() {
	}
}
