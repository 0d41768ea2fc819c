package org.ralvoto.browser.bookmark;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The table and selection that a provider URI names: the first path segment is the table, and a
 * second segment, a row id, narrows the selection to that row.
 */
final class QueryParams {

	final String table;
	final String selection;
	final String[] selectionArgs;

	QueryParams(Uri uri) {
		this(uri, null, null);
	}

	QueryParams(Uri uri, String where, String[] args) {
		table = uri.getPathSegments().get(0);
		if (uri.getPathSegments().size() > 1) {
			String idClause = "_id=" + ContentUris.parseId(uri);
			selection = TextUtils.isEmpty(where) ? idClause : idClause + " AND (" + where + ")";
		} else {
			selection = where;
		}
		selectionArgs = args;
	}
}
