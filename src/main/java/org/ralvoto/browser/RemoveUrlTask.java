/*
 * Clears a URL's bookmarked flag in the background through BookmarkTable. Unlike DeleteUrlTask, it
 * does not call deleteUrl, so only the flag changes.
 */
package org.ralvoto.browser;

import android.content.ContentResolver;
import android.os.AsyncTask;

import org.ralvoto.provider.BookmarkTable;

final class RemoveUrlTask extends AsyncTask
{
    final BrowserActivity activity;
    final ContentResolver resolver;
    final String url;
    
    RemoveUrlTask(final BrowserActivity activity, final ContentResolver resolver, final String url) {
        super();
        this.activity = activity;
        this.resolver = resolver;
        this.url = url;
    }
    
    protected final Object doInBackground(final Object[] array) {
        BookmarkTable.setBookmarked(this.resolver, this.url, false);
        return null;
    }
}
