package org.ralvoto.browser.bookmark;

/**
 * Gives the model's new folders their rows in the layout table.
 */
final class AddFolderTask implements Runnable {
	private final LauncherModel model;

	AddFolderTask(LauncherModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		Object[] folders;
		// The folders are copied under the lock, so saving runs without holding it.
		synchronized (model.lock) {
			folders = model.folders.toArray();
		}
		for (Object folder : folders) {
			// An id of 0 marks a folder that has no row yet.
			if (((FolderInfo) folder).id == 0) {
				((FolderInfo) folder).save();
			}
		}
	}
}
