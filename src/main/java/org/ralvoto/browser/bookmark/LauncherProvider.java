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
	     * Builds an OR of equalities from the last id to the first. For example, ("_id", {3, 5})
	     * gives "_id=5 OR _id=3", and an empty array gives "".
	     */
	    static String buildIdWhereClause(String flag1, int ai[])
	    {
	        StringBuilder stringbuilder = new StringBuilder();
	        for(int i = ai.length - 1; i >= 0; i--)
	        {
	            stringbuilder.append(flag1).append("=").append(ai[i]);
	            if(i > 0)
	            {
	                stringbuilder.append(" OR ");
	            }
	        }

	        return stringbuilder.toString();
	    }

	    public LauncherProvider()
	    {
	    }

	    public int bulkInsert(Uri uri, ContentValues acontentvalues[])
	    {
	        QueryParams params = new QueryParams(uri);
	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        // All rows share one transaction. The first failed insert returns 0, and because
	        // success was never marked, every row already inserted is rolled back and no change is
	        // notified.
	        db.beginTransaction();
	        try {
	            int j = acontentvalues.length;
	            for(int k = 0; k < j; k++)
	            {
	                if(db.insert(params.table, null, acontentvalues[k]) < 0L)
	                {
	                    return 0;
	                }
	            }
	            db.setTransactionSuccessful();
	        }finally{
	        db.endTransaction();
	        }
	        notifyChange2(uri);
	        return acontentvalues.length;
	    }

	    public int delete(Uri uri, String s, String as[])
	    {
	        QueryParams queryparams = new QueryParams(uri, s, as);
	        SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
	        int i = sqlitedatabase.delete(queryparams.table, queryparams.selection, queryparams.selectionArgs);
	        // Observers are notified only when rows actually changed.
	        if(i > 0)
	        {
	            notifyChange2(uri);
	        }
	        return i;
	    }

	    public String getType(Uri uri)
	    {
	        QueryParams params2 = new QueryParams(uri, null, null);
	        String params = "vnd.android.cursor.item/";
	        // A URI that yields no selection reports a directory type. For example, table "x"
	        // gives "vnd.android.cursor.dir/x".
	        if(TextUtils.isEmpty(params2.selection))
	        {
	            params = "vnd.android.cursor.dir/";
	        }
	        return (new StringBuilder(params)).append(params2.table).toString();
	    }

	    public Uri insert(Uri uri, ContentValues contentvalues)
	    {
	        QueryParams params = new QueryParams(uri);
	        long newId = dbHelper.getWritableDatabase().insert(params.table, null, contentvalues);
	        Uri result;
	        // SQLiteDatabase.insert returns -1 on failure, which leads to a null result and no
	        // notification.
	        if(newId <= 0L)
	        {
	            result = null;
	        } else
	        {
	            result = ContentUris.withAppendedId(uri, newId);
	            notifyChange2(result);
	        }
	        return result;
	    }

	    public boolean onCreate()
	    {
	        dbHelper = new DatabaseHelper(getContext());
	        return true;
	    }

	    
	    public Cursor query(Uri uri, String as[], String s, String as1[], String s1)
	    {
	        QueryParams params = new QueryParams(uri, s, as1);
	        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
	        Cursor cursor = null;
	     
	        builder.setTables(params.table);
	        cursor = builder.query(dbHelper.getWritableDatabase(), as, params.selection, params.selectionArgs, null, null, s1);
	        // The cursor watches the request URI, so later notifyChange calls on it refresh the
	        // cursor.
	        cursor.setNotificationUri(getContext().getContentResolver(), uri);
	        return cursor;
	    }

	    public int update(Uri uri, ContentValues contentvalues, String s, String as[])
	    {
	        QueryParams contents = new QueryParams(uri, s, as);
	        int i = dbHelper.getWritableDatabase().update(contents.table, contentvalues, contents.selection, contents.selectionArgs);
	        if(i > 0)
	        {
	            notifyChange2(uri);
	        }
	        return i;
	    }
	    
	    private void notifyChange2(Uri uri)
	    {
	        String flag = uri.getQueryParameter("notify");
	        // Notification is sent unless the URI carries a notify parameter other than "true".
	        // For example, "?notify=false" suppresses it.
	        if(flag == null || "true".equals(flag))
	        {
	        	getContext().getContentResolver().notifyChange(uri, null);
	        }
	    }


	}
