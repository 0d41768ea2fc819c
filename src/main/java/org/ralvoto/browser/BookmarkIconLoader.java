/*
 * Loads a bookmark icon in the background and delivers it to a Handler as a message.
 * doInBackground first tries to download the icon URL, then falls back to blobs stored for the
 * page URL in the bookmark table and to the supplied default bitmap. Each candidate that was not
 * downloaded is passed through BitmapUtil.createIcon. The result goes out as a message with what
 * 1001 and arg1 set to 1 only for a downloaded icon, and the task itself returns null.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.ralvoto.browser.bookmark.BitmapUtil;
import org.ralvoto.browser.url.UrlParser;
import org.ralvoto.provider.BookmarkTable;

public final class BookmarkIconLoader extends AsyncTask {
    private Context context;
    private Handler handler;
    /**
     * Message code for the handler. The constructor fixes it at 1001, and nothing is sent if it is
     * not positive.
     */
    private int messageWhat;
    private String url;
    private String iconUrl;
    private Bitmap defaultIcon;
    private String bookmarkIconUrl;

    protected final Object doInBackground(Object[] params) {
        byte[] iconBlob;
        byte[] fallbackBlob = null;
        // A downloaded icon skips the database lookup entirely; the downloaded flag becomes arg1
        // of the result message.
        Bitmap icon = downloadIcon(this.iconUrl);
        int downloaded = icon != null ? 1 : 0;
        if (icon == null) {
            Cursor cursor = null;
            if (this.url != null) {
                String[] selectionArgs = new String[1];
                selectionArgs[0] = this.url;
                // Looks up the bookmark row whose url column equals the page URL exactly. With a
                // null page URL there is no query, so only the default bitmap can be used.
                cursor = this.context.getContentResolver().query(BookmarkTable.CONTENT_URI, BookmarkTable.PROJECTION, "url = ?", selectionArgs, null);
            }
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                iconBlob = null;
            } else {
                // Only the first matching row is read; its column 8 blob is tried first and its
                // column 7 blob last.
                cursor.moveToFirst();
                byte[] storedIcon = cursor.getBlob(8);
                fallbackBlob = cursor.getBlob(7);
                cursor.close();
                iconBlob = storedIcon;
            }
        } else {
            iconBlob = fallbackBlob;
        }
        if (icon == null && iconBlob != null) {
            icon = scaleIcon(BitmapFactory.decodeByteArray(iconBlob, 0, iconBlob.length));
        }
        // Fallback order is the stored blob, then the default bitmap, then the second stored blob.
        // The second blob is used only when the default is null or createIcon returns null for it.
        if (icon == null) {
            icon = scaleIcon(this.defaultIcon);
        }
        if (icon == null && fallbackBlob != null) {
            icon = scaleIcon(BitmapFactory.decodeByteArray(fallbackBlob, 0, fallbackBlob.length));
        }
        // No message is sent without a handler, an icon or a positive code, so in that case the
        // receiver gets nothing at all.
        if (!(this.handler == null || icon == null || this.messageWhat <= 0)) {
            this.handler.obtainMessage(this.messageWhat, downloaded, 0, icon).sendToTarget();
        }
        return null;
    }

    public BookmarkIconLoader(Context context, Handler handler, String url, String iconUrl, Bitmap defaultIcon) {
        this.context = context;
        this.handler = handler;
        this.messageWhat = 1001;
        this.url = url;
        this.iconUrl = iconUrl;
        this.defaultIcon = defaultIcon;
        if (this.url != null) {
            this.bookmarkIconUrl = new UrlParser(this.url).toString();
        } else {
            this.bookmarkIconUrl = null;
        }
        Log.i("BookmarkIcon", "url=" + this.url);
        Log.i("BookmarkIcon", "mIconUrl=" + this.iconUrl);
    }

    /**
     * Null in, null out. Otherwise the bitmap is wrapped and passed to BitmapUtil.createIcon.
     */
    private Bitmap scaleIcon(Bitmap bitmap) {
        if (bitmap != null) {
            return BitmapUtil.createIcon(new BitmapDrawable(null, bitmap), this.context, 0);
        }
        return null;
    }

    private Bitmap downloadIcon(String address) {
        Bitmap icon;
        icon = null;
        if (address != null) {
            // A new client is made for each call and closed in finally on every path, including
            // the early return.
            AndroidHttpClient androidHttpClient = AndroidHttpClient.newInstance(null);
            // Routes the request through the system HTTP proxy when one is configured for this
            // context.
            String proxyHost = Proxy.getHost(this.context);
            if (proxyHost != null) {
                ConnRouteParams.setDefaultProxy(androidHttpClient.getParams(), new HttpHost(proxyHost, Proxy.getPort(this.context), "http"));
            }
            HttpGet request = new HttpGet(address);
            HttpClientParams.setRedirecting(androidHttpClient.getParams(), true);
            try {
                HttpResponse response = androidHttpClient.execute(request);
                // Only a 200 response is decoded; other statuses fall through to the failure log
                // and return null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        InputStream content = entity.getContent();
                        if (content != null) {
                            Log.i("BookmarkIcon", "getIconFromUrl " + address + " success");
                            Context context = this.context;
                            icon = BitmapFactory.decodeStream(content, null, null);
                            if (icon != null) {
                                int width = icon.getWidth();
                                int height = icon.getHeight();
                                float targetWidth = context.getResources().getDimension(R.dimen.bookmark_icon_width);
                                float targetHeight = context.getResources().getDimension(R.dimen.bookmark_icon_height);
                                Matrix matrix = new Matrix();
                                // Width and height are scaled independently to the bookmark icon
                                // dimensions, so the aspect ratio is not kept: a 64x32 image with
                                // 32x32 targets gets factors 0.5 and 1.0.
                                matrix.postScale(targetWidth / ((float) width), targetHeight / ((float) height));
                                icon = Bitmap.createBitmap(icon, 0, 0, width, height, matrix, true);
                            }
                            // Returns here even when decoding gave null, after the success log has
                            // already been written.
                            return icon;
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // Both caught exception types abort the request, then fall through to the failure
                // log and a null result. Other runtime exceptions propagate once finally has
                // closed the client.
                request.abort();
            } catch (IOException e2) {
                request.abort();
            } finally {
                androidHttpClient.close();
            }
            Log.i("BookmarkIcon", "getIconFromUrl " + address + " failed");
        }
        return icon;
    }
}
