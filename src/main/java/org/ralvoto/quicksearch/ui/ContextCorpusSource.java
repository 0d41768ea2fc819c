/*
 * Supplies a corpus's selector views, label, icon and icon URI, all read from fixed resource ids
 * through the one context given at construction.
 */
package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.ralvoto.quicksearch.util.ResourceUris;

/**
 * Corpus source whose views and icon come from the given context.
 */
public final class ContextCorpusSource implements CorpusSource {

    /**
     * Every method reads resources through this context, so it is the only source of the corpus's
     * views and assets.
     */
    private final Context context;

    /**
     * @param context used to inflate views and load resources.
     */
    public ContextCorpusSource(Context context) {
        this.context = context;
    }

    @Override
    public final CorpusView createView(ViewGroup corpusSelector) {
        // This is the same layout id that CorpusListAdapter inflates for its rows.
        return inflate(2130903065, corpusSelector);
    }

    @Override
    public final CorpusView createFooterView(ViewGroup corpusSelector) {
        return inflate(2130903067, corpusSelector);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the caller
     * adds the view; the layout's root must be a CorpusView or the cast throws.
     */
    private CorpusView inflate(int resId, ViewGroup corpusSelector) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (CorpusView) inflater.inflate(resId, corpusSelector, false);
    }

    @Override
    public final String getLabel() {
        return context.getString(2131099997);
    }

    @Override
    public final Drawable getIcon() {
        return context.getResources().getDrawable(2130837760);
    }

    @Override
    public final Uri getSearchUri() {
        // Built from the same drawable id as getIcon, so the URI names the icon resource.
        return ResourceUris.getResourceUri(context, 2130837760);
    }
}
