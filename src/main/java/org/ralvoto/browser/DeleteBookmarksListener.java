/*
 * Click handler that deletes every bookmark row with bookmark = 1, then removes layout entries of
 * type 1 that no longer match a bookmark, and closes the popup without setting a result.
 */
package org.ralvoto.browser;

import android.view.View;
import org.ralvoto.browser.bookmark.WebAppManager;
import org.ralvoto.provider.BookmarkTable;

final class DeleteBookmarksListener implements View.OnClickListener {

    final PopUpListAdapter adapter;

    DeleteBookmarksListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
    	// Sets the shared needsRefresh flag on MostOftenAccessAdapter before any rows are removed.
    	MostOftenAccessAdapter.needsRefresh = true;
        // Runs first because the layout cleanup below selects entries whose main_id is no longer
        // among the remaining bookmark ids.
        adapter.listview.getContentResolver().delete(BookmarkTable.CONTENT_URI, "bookmark = 1", null);
        // Their places on the desktop and in its folders go with them.
        adapter.listview.getContentResolver().delete(WebAppManager.LAYOUT_DETAILS_URI,
                "type = 1 AND main_id NOT IN (SELECT _id FROM bookmarks)", null);
        adapter.listview.closePopup();
    }
}
