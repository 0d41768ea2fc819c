/*
 * Creates and migrates the SQLite tables for bookmarks, searches, layouts, layout details and app
 * icons, on a database that the caller hands in. Every onCreateVn method issues the same
 * statements: five CREATE TABLE IF NOT EXISTS calls and one unguarded insert of a layout row
 * titled root. Every upgrade method renames the live tables it rewrites to *_temp names, calls an
 * onCreate method so fresh tables appear under the original names, copies rows back by column
 * position, and then drops the temp tables. From the 25-to-26 step on, bookmarks placed in a
 * layout are not copied by SQL; they are rebuilt as Bookmark objects, which need the stored
 * context, and saved into the new tables. The rename must come before the create call, because IF
 * NOT EXISTS would otherwise keep the old table, and the copy would insert rows back into the
 * table they came from.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.ralvoto.browser.bookmark.Bookmark;
import org.ralvoto.browser.bookmark.WebAppManager;

/**
 * Holds no state beyond the two constructor arguments. Nothing here opens or closes the database
 * or starts a transaction, so if a statement throws partway through a method, the statements
 * before it stay applied unless the caller wraps the call in its own transaction.
 */
public class BrowserDBManager {

	/**
	 * Every statement in this class runs on this handle. The caller supplies it and it is never
	 * closed here.
	 */
	private SQLiteDatabase database;
	/**
	 * Used only to construct each rebuilt Bookmark and to pass to BrowserSettings.reload; no
	 * database access goes through it.
	 */
	private Context context;

	/**
	 * Only stores both references; no SQL runs until an onCreate or upgrade method is called.
	 */
	public BrowserDBManager(Context ctx, SQLiteDatabase database) {
		this.context = ctx;
		this.database = database;
	}
	
	/**
	 * Builds the schema. Each CREATE uses IF NOT EXISTS, so a table that already exists under its
	 * name keeps its old columns and rows untouched. Callers that need the new shape must
	 * therefore rename the old table first, as the upgrade methods do.
	 */
	public void onCreateV25(){
		Log.i("BrowserDBManager", "onCreateV25 is called");
		// Column order matters here: the upgrades fill this table with INSERT ... SELECT *, which
		// matches columns by position, so a source table must have these 17 columns in this order.
		// Under SQLite's type-name rules the declared type LONG gets NUMERIC affinity, so integer
		// timestamps are stored as integers.
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		// Three columns: an integer key, the search text and a date. onUpgradeV24toV25 fills this
		// table with SELECT *, so its source needs exactly these three columns in this order.
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		// The upgrade queries join layoutdetails.layout_id to this _id to read a layout's title.
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		// Unlike the CREATE statements, this insert has no guard, so every call adds one more row
		// titled root, whether or not the table already had one. On a newly created, empty table
		// the row gets _id 1, since SQLite assigns 1 when no rowid exists yet.
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		// Each row links a main_id to a layout_id, with a type and a position. The upgrade queries
		// treat a type 1 row whose main_id equals a bookmarks _id as placing that bookmark in a
		// layout.
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		// The table and column names are concatenated literals, so the statement is the same on
		// every call. Apart from the key, title is the only NOT NULL column.
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Moves the data to the version 25 layout by widening bookmarks in place and then rebuilding
	 * bookmarks and searches through temp tables. Layout, layoutdetails and appicons are not
	 * renamed, so onCreateV25 leaves any of them that already exist as they are and creates only
	 * the missing ones.
	 */
	public void onUpgradeV24toV25(){
		Log.i("BrowserDBManager", "do update from 24 to 25");
		// Renaming first frees the name bookmarks, so the IF NOT EXISTS create inside onCreateV25
		// builds a new table instead of finding the old one.
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		// Renamed so onCreateV25 builds a new searches table; the rows are copied back below.
		database.execSQL("ALTER TABLE searches RENAME TO search_temp;");
		
		// ALTER TABLE ADD COLUMN appends at the end of the table, and existing rows get NULL in
		// the new column. After these five statements, bookmarks_temp ends with location_expect,
		// class, phone, origin and score: the same last five columns, in the same order, that
		// onCreateV25 declares.
		database.execSQL("ALTER TABLE bookmarks_temp ADD COLUMN " +
				"location_expect TEXT;");
		database.execSQL("ALTER TABLE bookmarks_temp ADD COLUMN " +
				"class TEXT;");
		database.execSQL("ALTER TABLE bookmarks_temp ADD COLUMN " +
				"phone TEXT;");
		database.execSQL("ALTER TABLE bookmarks_temp ADD COLUMN " +
				"origin INTEGER;");
		// The SELECT * copy below needs bookmarks_temp to have 17 columns after this step. That
		// means it must have had twelve before the five additions, matching the first twelve
		// columns of onCreateV25 in order.
		database.execSQL("ALTER TABLE bookmarks_temp ADD COLUMN " +
                "score  INTEGER;");
    
		// CREATE the NEW TABLE
		onCreateV25();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks " +
				"SELECT * FROM bookmarks_temp;");
		// Copies searches row for row. Each row keeps its _id, because _id is the first column in
		// both tables and lands in the INTEGER PRIMARY KEY.
		database.execSQL("INSERT INTO searches SELECT * FROM search_temp;");
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		// The drops run only after both copies succeed. If a copy throws, execution stops before
		// this point and the temp tables still hold the data.
		database.execSQL("DROP TABLE IF EXISTS search_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
	}
	
	/**
	 * Issues exactly the statements of onCreateV25, so it produces the same tables.
	 * onUpgradeV25toV26 calls it after renaming three tables away.
	 */
	public void onCreateV26(){
		Log.i("BrowserDBManager", "onCreateV26 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		// Inside onUpgradeV25toV26, layout has just been renamed to layout_temp, so this root row
		// goes into a new, empty table and gets _id 1.
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Rebuilds bookmarks, layout and layoutdetails from temp copies. Rows not placed in a layout
	 * are copied with SQL. Bookmarks placed in a layout are recreated one by one through
	 * Bookmark.save, each taking its layout's title as its position. Searches and appicons are not
	 * renamed, so they keep their contents.
	 */
	public void onUpgradeV25toV26(){
		Log.i("BrowserDBManager", "do update from 25 to 26");
		// All three renames must come before onCreateV26. That way its IF NOT EXISTS creates build
		// empty tables under the original names, and the old tables stay readable for the join
		// below.
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV26();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		// Together with the statement above, this copies two groups of rows. The first is rows
		// with bookmark = 0 and a non-null url. The second, here, is rows with bookmark = 1 that
		// no type 1 layoutdetails row points to. Both keep their _id and all 17 columns. A row
		// with any other bookmark value, such as NULL or 2, matches neither statement and is not
		// copied. LAYOUTDETAILS_TEMP finds layoutdetails_temp because SQLite table names are
		// case-insensitive. If any type 1 row has a NULL main_id, NOT IN yields NULL for every
		// candidate and nothing is copied.
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		// Runs after the new tables exist and before the layout-linked bookmarks are saved, so
		// anything it writes is already in place when those saves run.
		WebAppManager.loadBuildinWebApp(database);
		// Inner join of the three temp tables. It returns one row for each pairing of a bookmark =
		// 1 row with a type 1 layoutdetails row that points at it, plus the title of the layout
		// named by that detail row, aliased as position. Example: a bookmark listed by two type 1
		// rows, for layouts titled root and A, gives two result rows and is saved twice. A
		// bookmark whose layout_id matches no layout row gives no result row.
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		// The getCount() > 0 test skips the loop when the result is empty. Otherwise moveToFirst
		// puts the cursor on row 0, and the loop ends once moveToNext moves past the last row.
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				// A new Bookmark for each row. Fields not set below keep whatever the Bookmark
				// constructor gives them, so visits, dates and the other old columns are not
				// copied from the old row here.
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				// Each image column is decoded only when present. getBlob returns null for a NULL
				// column, and BitmapFactory.decodeByteArray returns null for bytes it cannot
				// decode, which also leaves the field null.
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				// Reads by position from the SELECT list: index 6 is phone, 7 is score and 8 is
				// the layout title aliased as position.
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				// position receives a layout title string, such as root for the row onCreate
				// inserts, not the numeric layoutdetails.position column.
				bookmark.position = result.getString(8);
				// Writes through the same database handle, so the data goes into the new tables
				// created above; how it is stored is up to Bookmark.save.
				bookmark.save(database);
				result.moveToNext();
			}
		}
		// Closed before the drops below remove the tables this cursor reads.
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		// These drops are reached only if every earlier statement succeeded; otherwise the *_temp
		// tables remain.
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	/**
	 * Issues the same statements as onCreateV25 and onCreateV26; onUpgradeV26toV27 calls it.
	 */
	public void onCreateV27(){
		Log.i("BrowserDBManager", "onCreateV27 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		// Unguarded, like the other onCreate methods: each call adds another root row to whatever
		// layout table exists at that moment.
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Follows the same sequence as onUpgradeV25toV26, with onCreateV27 creating the tables.
	 * Because onCreateV27 issues identical statements, the table shapes stay the same, and the
	 * step only rebuilds the contents of bookmarks, layout and layoutdetails.
	 */
	public void onUpgradeV26toV27(){
		Log.i("BrowserDBManager", "do update from 26 to 27");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV27();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		// Copied rows keep their old _id values. The layout-linked bookmarks are saved only after
		// this, so those copies already exist when the saves run.
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		// No statement in this method copies layout_temp rows into the new layout table. After the
		// drops, the layout rows left are the fresh root row plus anything that WebAppManager or
		// Bookmark.save writes.
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				// Decoding uses the whole array, offset 0 to favicon.length; a zero-length blob
				// cannot be decoded, so it gives null.
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	/**
	 * Issues the same statements as the other onCreate methods; onUpgradeV27toV28 calls it.
	 */
	public void onCreateV28(){
		Log.i("BrowserDBManager", "onCreateV28 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Same rename, create, copy, rebuild and drop sequence as the previous steps, with onCreateV28
	 * creating the tables.
	 */
	public void onUpgradeV27toV28(){
		Log.i("BrowserDBManager", "do update from 27 to 28");
		// Layout and layoutdetails are renamed along with bookmarks because the join below must
		// read all three old tables after the new ones exist.
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV28();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				// Fields are filled in a fixed order and saved one row at a time, so a failure in
				// save stops the loop with earlier rows already written and the temp tables not
				// yet dropped.
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	/**
	 * Issues the same statements as the other onCreate methods; onUpgradeV28toV29 calls it.
	 */
	public void onCreateV29(){
		Log.i("BrowserDBManager", "onCreateV29 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Same sequence as the previous steps, with onCreateV29 creating the tables.
	 */
	public void onUpgradeV28toV29(){
		Log.i("BrowserDBManager", "do update from 28 to 29");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV29();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		// A bookmark = 1 row that is in a layout is skipped here and appears again only through
		// the join, so it survives only if its layout_id also matches a layout_temp row.
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}

	/**
	 * Issues the same statements as the other onCreate methods; onUpgradeV29toV30 calls it.
	 */
	public void onCreateV30(){
		Log.i("BrowserDBManager", "onCreateV30 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Same sequence as the previous steps, with onCreateV30 creating the tables.
	 */
	public void onUpgradeV29toV30(){
		Log.i("BrowserDBManager", "do update from 29 to 30");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV30();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		// The loop body runs once per joined row. With three type 1 detail rows for one bookmark,
		// it constructs and saves three Bookmark objects.
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	/**
	 * Issues the same statements as the other onCreate methods; onUpgradeV30toV31 calls it.
	 */
	public void onCreateV31(){
		Log.i("BrowserDBManager", "onCreateV31 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Same sequence as the previous steps, with onCreateV31 creating the tables.
	 */
	public void onUpgradeV30toV31(){
		Log.i("BrowserDBManager", "do update from 30 to 31");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV31();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				// Indices 6 to 8 must follow the SELECT list above; adding or reordering selected
				// columns changes which value each index reads.
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	/**
	 * Issues the same statements as the other onCreate methods. It is called by onUpgradeV31toV32
	 * and also by the three later upgrade methods.
	 */
	public void onCreateV32(){
		Log.i("BrowserDBManager", "onCreateV32 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Same sequence as the previous steps, with onCreateV32 creating the tables.
	 */
	public void onUpgradeV31toV32(){
		Log.i("BrowserDBManager", "do update from 31 to 32");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV32();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	public void onCreateV33(){
		Log.i("BrowserDBManager", "onCreateV33 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Calls onCreateV32 for its create step. Since onCreateV32 and onCreateV33 issue identical
	 * statements, the tables it creates are the same either way.
	 */
	public void onUpgradeV32toV33(){
		Log.i("BrowserDBManager", "do update from 32 to 33");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV32();
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
				    bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
				    bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
                if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}
	
	/**
	 * Issues the same statements as the other onCreate methods.
	 */
	public void onCreateV34(){
		Log.i("BrowserDBManager", "onCreateV34 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +  
		        "title TEXT," +
		        "layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "main_id   INTEGER," +
                "layout_id INTEGER," +
                "position INTEGER"  + ");");
		
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
                " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "title" + " TEXT NOT NULL," +
                "icon" + " BLOB DEFAULT NULL," +
                "icon_url" + " TEXT," +
                "origin" + " TEXT," +
                "state" + " INTEGER" + ");");
	}
	
	/**
	 * Same table sequence as the earlier steps, again creating tables with onCreateV32. It adds a
	 * BrowserSettings reset and reload between creating the new tables and copying rows into them.
	 */
	public void onUpgradeV33toV34(){
		Log.i("BrowserDBManager", "do update from 33 to 34");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV32();
		// reset runs before reload, and reload gets the stored context. Both happen after the new
		// tables exist and before any bookmark row is copied back into them.
		BrowserSettings.reset();
		BrowserSettings.reload(context);
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
		        " t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
					bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
					bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
				if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}

	/**
	 * Issues the same statements as the other onCreate methods.
	 */
	public void onCreateV35(){
		Log.i("BrowserDBManager", "onCreateV35 is called");
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (" +
				"_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"url TEXT NOT NULL," +
				"visits INTEGER," +
				"date LONG," +
				"created LONG," +
				"description TEXT," +
				"bookmark INTEGER," +
				"favicon BLOB DEFAULT NULL," +
				"thumbnail BLOB DEFAULT NULL," +
				"touch_icon BLOB DEFAULT NULL," +
				"user_entered INTEGER," +
				"location_expect TEXT," +
				"class TEXT," +
				"phone TEXT," +
				"origin INTEGER," +
				"score  INTEGER" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
				"_id INTEGER PRIMARY KEY," +
				"search TEXT," +
				"date LONG" + ");");
		database.execSQL("CREATE TABLE IF NOT EXISTS layout (_id INTEGER PRIMARY KEY," +
				"title TEXT," +
				"layout BLOB DEFAULT NULL" + ");");
		database.execSQL("INSERT INTO layout (title) VALUES ('root');");
		database.execSQL("CREATE TABLE IF NOT EXISTS layoutdetails (_id INTEGER PRIMARY KEY," +
				"type INTEGER," +
				"main_id   INTEGER," +
				"layout_id INTEGER," +
				"position INTEGER"  + ");");

		database.execSQL("CREATE TABLE IF NOT EXISTS " + "appicons" +
				" (" +
				"_id" + " INTEGER PRIMARY KEY," +
				"title" + " TEXT NOT NULL," +
				"icon" + " BLOB DEFAULT NULL," +
				"icon_url" + " TEXT," +
				"origin" + " TEXT," +
				"state" + " INTEGER" + ");");
	}

	/**
	 * Repeats onUpgradeV33toV34 step for step, including the onCreateV32 call and the
	 * BrowserSettings reset and reload.
	 */
	public void onUpgradeV34toV35(){
		Log.i("BrowserDBManager", "do update from 34 to 35");
		database.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_temp;");
		database.execSQL("ALTER TABLE layout RENAME TO layout_temp;");
		database.execSQL("ALTER TABLE layoutdetails RENAME TO layoutdetails_temp;");
		// CREATE the NEW TABLE
		onCreateV32();
		// As in the previous step, settings are reset and reloaded after the fresh tables exist
		// and before the bookmark copies and rebuilds.
		BrowserSettings.reset();
		BrowserSettings.reload(context);
		//Copy datas back
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 0 AND url IS NOT NULL");
		database.execSQL("INSERT INTO bookmarks SELECT * FROM bookmarks_temp WHERE bookmark = 1 AND _id NOT IN (SELECT main_id FROM LAYOUTDETAILS_TEMP WHERE type = 1)");
		WebAppManager.loadBuildinWebApp(database);
		Cursor result = database.rawQuery("SELECT t.title, t.url," +
				" t.favicon, t.thumbnail, t.touch_icon, " +
				" t.location_expect, t.phone, t.score, " +
				" q.title as position  " +
				" FROM bookmarks_temp t, layoutdetails_temp p, layout_temp q " +
				" WHERE t.bookmark = 1 " +
				" AND t._id = p.main_id " +
				" AND p.type=1 " +
				" AND p.layout_id = q._id ", null);
		if(result != null && result.getCount() > 0) {
			result.moveToFirst();
			while(!result.isAfterLast()) {
				Bookmark bookmark = new Bookmark(context);
				bookmark.title = result.getString(0);
				bookmark.url = result.getString(1);
				byte[] favicon =  result.getBlob(2);
				if(favicon != null)
					bookmark.favicon = BitmapFactory.decodeByteArray(favicon, 0, favicon.length);
				byte[] thumbnail =  result.getBlob(3);
				if(thumbnail != null)
					bookmark.thumbnail = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
				byte[] touchIcon =  result.getBlob(4);
				if(touchIcon != null)
					bookmark.touchIcon = BitmapFactory.decodeByteArray(touchIcon, 0, touchIcon.length);
				bookmark.phone = result.getString(6);
				bookmark.score = result.getInt(7);
				bookmark.position = result.getString(8);
				bookmark.save(database);
				result.moveToNext();
			}
		}
		// The cursor is closed whether or not it had rows, so the temp tables are no longer being
		// read when they are dropped.
		if(result != null) {
			result.close();
		}
		//DROP TEMP TABLE
		database.execSQL("DROP TABLE IF EXISTS bookmarks_temp;");
		database.execSQL("DROP TABLE IF EXISTS layout_temp;");
		database.execSQL("DROP TABLE IF EXISTS layoutdetails_temp;");
	}

}
