/*
 * Downloads an icon image in the background and stores it, PNG-encoded, in the touch_icon column
 * of each bookmark row that queryBookmarks returns for the tab's original and current URL. The
 * URLs and user agent are read from the WebView in the constructor, and doInBackground takes the
 * icon URL as its first argument. The bookmark cursor is a field shared by downloadIcon, saveIcon
 * and onCancelled. saveIcon also clears the tab's touchIconLoader once a 200 response with content
 * has been decoded.
 */
package org.ralvoto.browser;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.ralvoto.provider.BookmarkTable;

public final class TouchIconLoader extends AsyncTask {
    BrowserTab target;
    private Cursor cursor;
    private final Context context;
    private final ContentResolver resolver;
    private final String originalUrl;
    private final String currentUrl;
    private final String userAgent;

    @Override
    public final Object doInBackground(Object[] args) {
        return downloadIcon((String[])args);
    }

    /**
     * Only these copied strings are used later, so the background work does not call the WebView.
     */
    public TouchIconLoader(BrowserTab tab, Context ctx, ContentResolver cr, WebView view) {
        target = tab;
        context = ctx;
        resolver = cr;
        originalUrl = view.getOriginalUrl();
        currentUrl = view.getUrl();
        userAgent = view.getSettings().getUserAgentString();
    }
    
    private Void downloadIcon(String... args) {
        // check to see that the icon is needed
        cursor = BookmarkUtils.queryBookmarks(resolver, originalUrl, currentUrl, true);
        // With no matching bookmarks, nothing is downloaded.
        if (cursor != null && cursor.getCount() > 0) {
            String src = args[0];
            // Download the icon
            final AndroidHttpClient client = AndroidHttpClient.newInstance(userAgent);
            // A null host means no proxy is configured; otherwise requests go through it as an
            // http proxy.
            String host = Proxy.getHost(context);
            if (host != null) {
                HttpHost proxyHost = new HttpHost(host, Proxy.getPort(context), "http");
                ConnRouteParams.setDefaultProxy(client.getParams(), proxyHost);
            }
            final HttpGet getRequest = new HttpGet(src);
            // Redirects are followed, so an icon URL that redirects still yields the final image.
            HttpClientParams.setRedirecting(client.getParams(), true);
            try {
                final HttpResponse response = client.execute(getRequest);
                // Any status other than 200, a missing entity or a missing stream leaves the
                // bookmarks untouched.
                if (response.getStatusLine().getStatusCode() == 200) {
                    final HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        InputStream content = entity.getContent();
                        if (content != null) {
                            Bitmap icon =
                                BitmapFactory.decodeStream(content, null, null);
                            // If decoding fails, icon is null and saveIcon only clears the tab's
                            // reference.
                            saveIcon(icon);
                        }
                    }
                }
            } catch (IllegalArgumentException ex) {
                // A malformed URL or a network error aborts the request; the client is closed in
                // every case.
                getRequest.abort();
            } catch (IOException ex) {
                getRequest.abort();
            } finally {
                client.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }
    
    @Override
    protected final void onCancelled() {
        if (cursor != null) {
            cursor.close();
        }
    }

    private void saveIcon(Bitmap icon) {
        // Mark that processing of the icon is complete
        if (target != null) {
            target.touchIconLoader = null;
        }
        // Save the Bitmap
        if (icon != null) {
            // A cancelled task writes nothing, even if the image arrived.
            if (cursor != null && !isCancelled()) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, os);
                ContentValues values = new ContentValues();
                values.put("touch_icon",
                        os.toByteArray());
                // Column 0 of each row is used as the row id appended to the bookmarks URI, so
                // every returned row gets the same PNG bytes.
                if (cursor.moveToFirst()) {
                    do {
                        resolver.update(ContentUris.withAppendedId(
                                BookmarkTable.CONTENT_URI, cursor.getInt(0)),
                                values, null, null);
                    } while (cursor.moveToNext());
                }
            }
        }
    }
}
