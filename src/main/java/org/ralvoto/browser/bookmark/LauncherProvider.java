/*
 * Serves a SQLite database, opened through DatabaseHelper, as a ContentProvider. Each operation
 * first builds a QueryParams from the uri and, where given, the selection and its arguments. The
 * database call then uses the table, selection and arguments that QueryParams yields. Successful
 * writes notify observers unless the uri carries a notify parameter other than "true".
 */
package org.ralvoto.browser.bookmark;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class LauncherProvider extends ContentProvider
	{

	    private SQLiteOpenHelper dbHelper;
	    static final Uri appWidgetResetUri = Uri.parse("content://cn.fmsoft.launcher2.settings/appWidgetReset");

	    /**
	     * Joins one equality test per id with OR, walking the array from its end. For example,
	     * column "_id" with ids {3, 7} gives "_id=7 OR _id=3". An empty array gives an empty
	     * string.
	     */
	    static String buildIdWhereClause(String column, int[] ids)
	    {
	        StringBuilder where = new StringBuilder();
	        for(int i = ids.length - 1; i >= 0; i--)
	        {
	            where.append(column).append("=").append(ids[i]);
	            if(i > 0)
	            {
	                where.append(" OR ");
	            }
	        }

	        return where.toString();
	    }

	    public LauncherProvider()
	    {
	    }

	    public int bulkInsert(Uri uri, ContentValues[] values)
	    {
	        QueryParams params = new QueryParams(uri);
	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        // All inserts share one transaction. The first insert that fails returns 0 before
	        // setTransactionSuccessful, so endTransaction rolls back every row and no change is
	        // notified.
	        db.beginTransaction();
	        try {
	            int count = values.length;
	            for(int k = 0; k < count; k++)
	            {
	                if(db.insert(params.table, null, values[k]) < 0L)
	                {
	                    return 0;
	                }
	            }
	            db.setTransactionSuccessful();
	        }finally{
	        db.endTransaction();
	        }
	        notifyChange(uri);
	        return values.length;
	    }

	    public int delete(Uri uri, String selection, String[] selectionArgs)
	    {
	        QueryParams params = new QueryParams(uri, selection, selectionArgs);
	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        int count = db.delete(params.table, params.selection, params.selectionArgs);
	        if(count > 0)
	        {
	            notifyChange(uri);
	        }
	        return count;
	    }

	    public String getType(Uri uri)
	    {
	        QueryParams params = new QueryParams(uri, null, null);
	        String type = "vnd.android.cursor.item/";
	        // An empty selection from QueryParams means the uri names a whole table, which gives
	        // the dir type; otherwise the uri gives the item type.
	        if(TextUtils.isEmpty(params.selection))
	        {
	            type = "vnd.android.cursor.dir/";
	        }
	        return type + params.table;
	    }

	    public Uri insert(Uri uri, ContentValues values)
	    {
	        QueryParams params = new QueryParams(uri);
	        long newId = dbHelper.getWritableDatabase().insert(params.table, null, values);
	        Uri result;
	        // insert returns -1 on failure, which gives a null result with no notification. On
	        // success the notification carries the new row's uri.
	        if(newId <= 0L)
	        {
	            result = null;
	        } else
	        {
	            result = ContentUris.withAppendedId(uri, newId);
	            notifyChange(result);
	        }
	        return result;
	    }

	    public boolean onCreate()
	    {
	        dbHelper = new DatabaseHelper(getContext());
	        return true;
	    }

	    
	    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	    {
	        QueryParams params = new QueryParams(uri, selection, selectionArgs);
	        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
	        Cursor cursor = null;
	     
	        builder.setTables(params.table);
	        cursor = builder.query(dbHelper.getWritableDatabase(), projection, params.selection, params.selectionArgs, null, null, sortOrder);
	        // Registers the cursor to watch this uri, so notifyChange calls on it reach anyone
	        // observing the cursor.
	        cursor.setNotificationUri(getContext().getContentResolver(), uri);
	        return cursor;
	    }

	    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	    {
	        QueryParams params = new QueryParams(uri, selection, selectionArgs);
	        int count = dbHelper.getWritableDatabase().update(params.table, values, params.selection, params.selectionArgs);
	        if(count > 0)
	        {
	            notifyChange(uri);
	        }
	        return count;
	    }
	    
	    private void notifyChange(Uri uri)
	    {
	        String notify = uri.getQueryParameter("notify");
	        // A missing parameter or the value "true" notifies. Any other value, such as "false",
	        // suppresses the notification.
	        if(notify == null || "true".equals(notify))
	        {
	        	getContext().getContentResolver().notifyChange(uri, null);
	        }
	    }


	}
