/*
 * Handles a history row's check box. Checking adds the URL as a bookmark in the default folder,
 * unchecking removes it, and the owning view then notifies its activity. In most-often mode it
 * first turns off automatic requery.
 */
package org.ralvoto.browser;

import android.util.EventLog;
import android.widget.CompoundButton;

import org.ralvoto.browser.bookmark.WebAppManager;

final class BookmarkCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final HistorySwipeView owner;

	BookmarkCheckListener(HistorySwipeView owner) {
		this.owner = owner;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (ItemMode.MOST_OFTEN == owner.mode) {
			// A manual check change turns off automatic requery of the list
			if (MostOftenAccessAdapter.autoRequery == true){
				MostOftenAccessAdapter.autoRequery = false;
			}
			if (isChecked) {
				// Keys are URL plus title, matching getView, where a key in the set shows the box
				// unchecked.
				owner.adapter.checkedKeys.remove(owner.url + owner.getTitle());
			} else {
				owner.adapter.checkedKeys.add(owner.url + owner.getTitle());
			}
		}

		if (isChecked) {
			String folder = owner.getResources().getString(R.string.default_folder_name);
			WebAppManager.addWithToast(owner.context, owner.url, owner.getTitle(), null, null, folder, true, true);

			EventLog.writeEvent(0, owner.url + "|history");
		} else {
			WebAppManager.removeWithToast(owner.context, owner.url, owner.getTitle(), true);
		}
		
		owner.notifyModeChange();
	}
}
