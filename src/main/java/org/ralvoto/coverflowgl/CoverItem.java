/*
 * A mutable holder for one cover's payload object, title, label and bitmap. set replaces all four
 * together, and the getters return them as stored.
 */
package org.ralvoto.coverflowgl;

import android.graphics.Bitmap;

public final class CoverItem
{
    private Object data;
    private String title;
    private String label;
    private Bitmap bitmap;

    public final Object getData()
    {
        return this.data;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final String getLabel()
    {
        return this.label;
    }

    public final Bitmap getBitmap()
    {
        return this.bitmap;
    }

    public final void set(Object data, String title, String label, Bitmap bitmap)
    {
        this.data = data;
        this.title = title;
        this.label = label;
        this.bitmap = bitmap;
    }
}
