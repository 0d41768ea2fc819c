/*
 * Checks the database that DatabaseHelper opens under Robolectric, both on a fresh install and on
 * upgrades from schema versions 25 and 24. Each upgrade test first writes an old database file at
 * DatabaseHelper.DATABASE_NAME itself, stamps its version with setVersion and closes it. That way
 * the next DatabaseHelper open finds an older version and upgrades it instead of creating the
 * database. Results are checked with plain SQL, and the tables helper lists the tables that exist
 * afterwards.
 */
package org.ralvoto.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvoto.browser.BrowserDBManager;
import org.ralvoto.provider.BookmarkTable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Collects table names from the sqlite_master rows whose type is 'table', so views and indexes
     * are left out. The cursor is closed before returning, so the helper can be called more than
     * once on the same database, as the version 25 test does.
     */
    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<String>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void newDatabaseHasTheTablesOfVersion35() {
        // The query goes through the content provider before the helper is opened directly. A zero
        // count shows that a new install holds no bookmark rows.
        Cursor rows = context.getContentResolver().query(BookmarkTable.CONTENT_URI,
                BookmarkTable.PROJECTION, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();

        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        assertEquals(35, db.getVersion());
        assertTrue(tables(db).containsAll(java.util.Arrays.asList(
                "bookmarks", "searches", "layout", "layoutdetails", "appicons")));
        // The layout table must already hold a row titled root, read here as the first row
        // returned, because a fresh database has to start with it.
        Cursor root = db.rawQuery("SELECT title FROM layout", null);
        assertTrue(root.moveToFirst());
        assertEquals("root", root.getString(0));
        root.close();
    }

    @Test
    public void upgradeFromVersion25KeepsBookmarksAndHistory() {
        // Builds the version 25 schema straight into the helper's file with onCreateV25, without
        // going through DatabaseHelper.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
        new BrowserDBManager(context, old).onCreateV25();
        // Placed is a bookmark (bookmark = 1) given one layoutdetails row of type 1, with main_id
        // set to its new id, layout_id 1 and position 0.
        ContentValues placed = new ContentValues();
        placed.put("title", "Placed");
        placed.put("url", "http://placed.example/");
        placed.put("bookmark", 1);
        placed.put("visits", 3);
        long placedId = old.insert("bookmarks", null, placed);
        ContentValues details = new ContentValues();
        details.put("type", 1);
        details.put("main_id", placedId);
        details.put("layout_id", 1);
        details.put("position", 0);
        old.insert("layoutdetails", null, details);
        // Visited is history only: bookmark 0, 2 visits, date 1000, and no layoutdetails row.
        ContentValues visited = new ContentValues();
        visited.put("title", "Visited");
        visited.put("url", "http://visited.example/");
        visited.put("bookmark", 0);
        visited.put("visits", 2);
        visited.put("date", 1000L);
        old.insert("bookmarks", null, visited);
        // Version 25 is below the helper's 35, so the getWritableDatabase call below runs the
        // upgrade.
        old.setVersion(25);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        assertEquals(35, db.getVersion());
        // The join passes only if, after the upgrade, the placed bookmark still has exactly one
        // type 1 detail row and that row's layout is titled root.
        Cursor bookmark = db.rawQuery("SELECT b.title, b.bookmark, l.title FROM bookmarks b, layoutdetails d, layout l"
                + " WHERE b.url = ? AND d.main_id = b._id AND d.type = 1 AND d.layout_id = l._id",
                new String[] { "http://placed.example/" });
        assertTrue(bookmark.moveToFirst());
        assertEquals("Placed", bookmark.getString(0));
        assertEquals(1, bookmark.getInt(1));
        assertEquals("root", bookmark.getString(2));
        assertEquals(1, bookmark.getCount());
        bookmark.close();
        Cursor history = db.rawQuery("SELECT visits, date FROM bookmarks WHERE url = ?",
                new String[] { "http://visited.example/" });
        assertTrue(history.moveToFirst());
        assertEquals(2, history.getInt(0));
        assertEquals(1000L, history.getLong(1));
        history.close();
        assertTrue(tables(db).contains("layout") && !tables(db).contains("bookmarks_temp"));
    }

    @Test
    public void upgradeFromVersion24KeepsSearches() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
        // Version 24 has only bookmarks and searches tables, written by hand here. The upgrade
        // must add the layout tables while keeping the single search row (weather, date 500).
        old.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY, title TEXT, url TEXT NOT NULL,"
                + " visits INTEGER, date LONG, created LONG, description TEXT, bookmark INTEGER,"
                + " favicon BLOB, thumbnail BLOB, touch_icon BLOB, user_entered INTEGER)");
        old.execSQL("CREATE TABLE searches (_id INTEGER PRIMARY KEY, search TEXT, date LONG)");
        ContentValues search = new ContentValues();
        search.put("search", "weather");
        search.put("date", 500L);
        old.insert("searches", null, search);
        old.setVersion(24);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        Cursor searches = db.rawQuery("SELECT search, date FROM searches", null);
        assertTrue(searches.moveToFirst());
        assertEquals("weather", searches.getString(0));
        assertEquals(500L, searches.getLong(1));
        searches.close();
    }
}
