package org.ralvoto.browser.bookmark;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The table and selection that a provider URI names: the first path segment is the table, and a
 * second segment, a row id, narrows the selection to that row.
 */
public final class QueryParams {

	public final String table;
	public final String selection;
	public final String[] selectionArgs;

	QueryParams(Uri uri) {
		this(uri, null, null);
	}

	public QueryParams(Uri uri, String where, String[] args) {
		table = uri.getPathSegments().get(0);
		if (uri.getPathSegments().size() > 1) {
			// The caller's clause goes in parentheses so that an OR inside it cannot escape the id
			// test.
			selection = TextUtils.isEmpty(where) ? "_id = ?" : "_id = ? AND (" + where + ")";
			int count = args == null ? 0 : args.length;
			selectionArgs = new String[count + 1];
			// The row id fills the leading "_id = ?". For .../bookmarks/7 with args {"a"}, the
			// args become {"7", "a"}.
			selectionArgs[0] = String.valueOf(ContentUris.parseId(uri));
			if (count > 0) {
				System.arraycopy(args, 0, selectionArgs, 1, count);
			}
		} else {
			// Without a row id, the selection and args pass through as given, null included.
			selection = where;
			selectionArgs = args;
		}
	}
}
