/*
 * Runs an HTTP HEAD request in the background for a download described by a ContentValues row.
 * Then, on the UI thread, it fills in a MIME type and a file name hint from the response headers
 * and inserts the row into the download provider. fetchHeaders keeps the row in the params field
 * and onPostExecute reads it again, so fetchHeaders must run first. The insert happens on every
 * completion, even when the request failed.
 */
package org.ralvoto.browser;

import android.content.ContentValues;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.ralvoto.browser.download.DownloadConstants;

final class DownloadHeadersTask extends AsyncTask {
    BrowserActivity activity;
    ContentValues params;

    @Override
    public final Object doInBackground(Object[] args) {
        return fetchHeaders((ContentValues[])args);
    }

    @Override
    public final void onPostExecute(Object o) {
        // A null result, which comes from a missing or empty uri, is treated like a response with
        // no headers: no hint is set and the row is inserted as given.
        ContentValues values = o == null ? new ContentValues() : (ContentValues)o;
        String contentType = values.getAsString("Content-Type");
        String contentDisposition = values.getAsString("Content-Disposition");
        if (contentType != null) {
            // The local disposition holds the request URI; the Content-Disposition header value is
            // in contentDisposition.
            String disposition = params.getAsString("uri");
            // Generic types are refined from the URL's extension: for a URL ending in file.pdf the
            // extension pdf maps to its registered type, and an unknown extension leaves mimetype
            // untouched.
            if (contentType.equalsIgnoreCase("text/plain")
                || contentType.equalsIgnoreCase("application/octet-stream")) {
                String extension =
                    MimeTypeMap.getFileExtensionFromUrl(disposition);
                String type =
                    MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension);
                if (type != null) {
                    params.put("mimetype", type);
                }
            }

            String hint =
                URLUtil.guessFileName(disposition, contentDisposition, contentType);
            params.put("hint", hint);
        }
        activity.getContentResolver().insert(DownloadConstants.CONTENT_URI, params);
    }

    public DownloadHeadersTask(BrowserActivity activity) {
        this.activity = activity;
    }

    private ContentValues fetchHeaders(ContentValues... requests) {
        HttpHead req = null;
        params = requests[0];
        String uri = params.getAsString("uri");
        if (uri == null || uri.length() == 0) {
            return null;
        }
        final AndroidHttpClient client =
            AndroidHttpClient.newInstance(
                params.getAsString("useragent"));
        ContentValues result = new ContentValues();
        try {
            req = new HttpHead(uri);
            String cookie =
                params.getAsString("cookiedata");
            if (cookie != null && cookie.length() > 0) {
                req.addHeader("Cookie", cookie);
            }
            String referer =
                params.getAsString("referer");
            if (referer != null && referer.length() > 0) {
                req.addHeader("Referer", referer);
            }
            HttpResponse resp = client.execute(req);
            // Any status other than 200 yields an empty result, so no headers are used.
            if (resp.getStatusLine().getStatusCode() != 200) {
                return result;
            }

            Header type = resp.getFirstHeader("Content-Type");
            if (type != null) {
                String mimetype = type.getValue();
                // Parameters are dropped, so text/html; charset=UTF-8 is stored as text/html.
                int idx = mimetype.indexOf(';');
                if (idx != -1) {
                    mimetype = mimetype.substring(0, idx);
                }
                result.put("Content-Type", mimetype);
            }
            Header disposition = resp.getFirstHeader(
                    "Content-Disposition");
            if (disposition != null) {
                result.put("Content-Disposition", disposition.getValue());
            }
        } catch (IllegalArgumentException ex) {
            // On a bad URI or a network error the request is aborted, and the result keeps
            // whatever headers were stored before the failure, possibly none.
            if (req != null) {
                req.abort();
            }
        } catch (IOException ex) {
            if (req != null) {
                req.abort();
            }
        } finally {
            // The client is closed on every path after it is created, including the early non-200
            // return.
            client.close();
        }
        return result;
    }
}
