package org.ralvoto.stubs;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the WebView engine's page-icon database, which Robolectric lacks
 * (WebIconDatabase.getInstance() asks for an engine that isn't there and throws). The engine has
 * kept no icons there since Android 4.3 (its icons come to the WebChromeClient instead), so each
 * call does nothing, as the engine's own does. Registered in robolectric.properties.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {

    private static final WebIconDatabase ENGINE = new WebIconDatabase() {
        public void open(String path) {
        }

        public void close() {
        }

        public void removeAllIcons() {
        }

        public void requestIconForPageUrl(String url, WebIconDatabase.IconListener listener) {
        }

        public void bulkRequestIconForPageUrl(ContentResolver resolver, String where,
                WebIconDatabase.IconListener listener) {
        }

        public void retainIconForPageUrl(String url) {
        }

        public void releaseIconForPageUrl(String url) {
        }
    };

    @Implementation
    protected static WebIconDatabase getInstance() {
        return ENGINE;
    }
}
