/*
 * List row view for a bookmark. It inflates the bookmark item layout into itself, keeps the full
 * title and URL in fields, and shows them cut to 80 characters. A null icon falls back to the
 * default bookmark drawable.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BookmarkItemView extends LinearLayout {
    protected String url;
    protected String title;
    protected TextView titleView;
    protected TextView urlView;
    protected ImageView iconView;

    BookmarkItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browser_bookmarks_item, this);
        this.titleView = (TextView) findViewById(R.id.title);
        this.urlView = (TextView) findViewById(R.id.snippet);
        this.iconView = (ImageView) findViewById(R.id.image);
        // The spinner never shows.
        this.iconView.setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.spinner).setVisibility(View.GONE);
    }

    /**
     * The getters return the stored full strings, not the shortened display text, and return null
     * until a setter first receives a non-null value.
     */
    final String getTitle() {
        return this.title;
    }

    final String getUrl() {
        return this.url;
    }

    final void setIcon(Bitmap bitmap) {
        if (bitmap != null) {
            this.iconView.setImageBitmap(bitmap);
        } else {
            this.iconView.setImageResource(R.drawable.browser_bookmark);
        }
    }

    /**
     * Null is ignored and keeps the previous title. A 100-character title is stored whole, but
     * only its first 80 characters are displayed.
     */
    final void setTitle(String text) {
        if (text != null) {
            this.title = text;
            text = this.title.length() > 80 ? this.title.substring(0, 80) : this.title;
            this.titleView.setText(text);
        }
    }

    /**
     * Same rule as setTitle: null keeps the old URL, and only the first 80 characters are shown.
     */
    final void setUrl(String text) {
        if (text != null) {
            this.url = text;
            text = this.url.length() > 80 ? this.url.substring(0, 80) : this.url;
            this.urlView.setText(text);
        }
    }
}
