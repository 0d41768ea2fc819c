/*
 * Checks two rules of the bookmarks content provider through the application's ContentResolver
 * under Robolectric. Each test inserts rows with the insert helper, then works on a row URI made
 * by appending an id to BookmarkTable.CONTENT_URI. One test counts updates and MIME types. The
 * other watches for change notifications with a ContentObserver and with Robolectric's record of
 * notified URIs.
 */
package org.ralvoto.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/** The provider's rules: a row id in the URI narrows the selection, ?notify=false keeps quiet. */
@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Inserts a row with just a URL and one visit, and returns the id parsed from the URI the
     * provider hands back.
     */
    private long insert(String url) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("visits", 1);
        return ContentUris.parseId(resolver.insert(BookmarkTable.CONTENT_URI, values));
    }

    @Test
    public void rowIdInTheUriNarrowsTheSelection() {
        long first = insert("http://a.example/");
        insert("http://b.example/");
        ContentValues values = new ContentValues();
        values.put("visits", 7);
        Uri row = ContentUris.withAppendedId(BookmarkTable.CONTENT_URI, first);
        // Both the id in the URI and the visits = ? selection apply. The first update changes one
        // row; the second matches nothing, since that row now has 7 visits. The later query shows
        // that b's row was left alone.
        assertEquals(1, resolver.update(row, values, "visits = ?", new String[] { "1" }));
        assertEquals(0, resolver.update(row, values, "visits = ?", new String[] { "1" }));
        Cursor cursor = resolver.query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION, "visits = 7", null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals("vnd.android.cursor.item/bookmarks", resolver.getType(row));
        assertEquals("vnd.android.cursor.dir/bookmarks", resolver.getType(BookmarkTable.CONTENT_URI));
    }

    @Test
    public void notifyFalseSendsNoChange() {
        ShadowContentResolver shadow = shadowOf(resolver);
        final boolean[] changed = new boolean[1];
        ContentObserver observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        };
        // Registering with descendants set to true means a change sent for any row URI under the
        // table also reaches this observer.
        resolver.registerContentObserver(BookmarkTable.CONTENT_URI, true, observer);
        long id = insert("http://c.example/");
        assertTrue(changed[0]);
        changed[0] = false;
        // The appended notify=false keeps the delete silent. The single URI Robolectric recorded
        // is the one from the earlier insert.
        resolver.delete(BookmarkTable.CONTENT_URI.buildUpon().appendPath(String.valueOf(id))
                .appendQueryParameter("notify", "false").build(), null, null);
        assertFalse(changed[0]);
        assertEquals(1, shadow.getNotifiedUris().size());
    }
}
