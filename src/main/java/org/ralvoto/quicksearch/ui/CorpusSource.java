package org.ralvoto.quicksearch.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

/**
 * A corpus that can be shown in the corpus selector.
 */
public interface CorpusSource {

    /**
     * Creates the corpus selector view.
     */
    CorpusView createView(ViewGroup corpusSelector);

    /**
     * Creates the corpus selector footer view.
     */
    CorpusView createFooterView(ViewGroup corpusSelector);

    /**
     * Returns the label for the corpus selector of this tab.
     */
    String getLabel();

    /**
     * Returns the icon for this corpus.
     */
    Drawable getIcon();

    /**
     * Returns a URI for this corpus's icon.
     */
    Uri getSearchUri();

}
