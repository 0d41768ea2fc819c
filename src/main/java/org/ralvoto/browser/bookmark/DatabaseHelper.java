/*
 * Opens browser.db at version 35 and leaves all schema work to BrowserDBManager. A new file is
 * built directly at 35, and an older one is brought up through chained one-version steps.
 */
package org.ralvoto.browser.bookmark;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.ralvoto.browser.BrowserDBManager;

/**
 * Opens the browser's database: BrowserDBManager builds version 35 on a new install and moves an
 * older database up one version at a time.
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "browser.db";
	/**
	 * Raising this needs a matching case and upgrade step below, because onUpgrade stops at the 34
	 * to 35 step.
	 */
	static final int DATABASE_VERSION = 35;

	private final Context context;

	DatabaseHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		context = ctx;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A new database gets the version 35 schema at once, with no upgrade steps.
		new BrowserDBManager(context, db).onCreateV35();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		BrowserDBManager manager = new BrowserDBManager(context, db);
		// The cases fall through with no break, so a database at 30 runs 30 to 31 and then each
		// step up to 34 to 35. An oldVersion outside 24 to 34 matches only default and runs no
		// step.
		switch (oldVersion) {
		case 24:
			manager.onUpgradeV24toV25();
		case 25:
			manager.onUpgradeV25toV26();
		case 26:
			manager.onUpgradeV26toV27();
		case 27:
			manager.onUpgradeV27toV28();
		case 28:
			manager.onUpgradeV28toV29();
		case 29:
			manager.onUpgradeV29toV30();
		case 30:
			manager.onUpgradeV30toV31();
		case 31:
			manager.onUpgradeV31toV32();
		case 32:
			manager.onUpgradeV32toV33();
		case 33:
			manager.onUpgradeV33toV34();
		case 34:
			manager.onUpgradeV34toV35();
		default:
			break;
		}
	}
}
