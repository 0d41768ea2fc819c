/*
 * Removes a URL in the background. It first clears the URL's bookmarked flag and then deletes the
 * URL through BookmarkTable, using the given ContentResolver.
 */
package org.ralvoto.browser;

import android.content.ContentResolver;
import android.os.AsyncTask;

import org.ralvoto.provider.BookmarkTable;

final class DeleteUrlTask extends AsyncTask
{
    final BrowserActivity activity;
    final ContentResolver resolver;
    final String url;
    
    DeleteUrlTask(final BrowserActivity activity, final ContentResolver resolver, final String url) {
        super();
        this.activity = activity;
        this.resolver = resolver;
        this.url = url;
    }
    
    protected final Object doInBackground(final Object[] array) {
        BookmarkTable.setBookmarked(this.resolver, this.url, false);
        BookmarkTable.deleteUrl(this.resolver, this.url);
        // No result is needed, and no onPostExecute is defined.
        return null;
    }
}
