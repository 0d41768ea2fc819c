package org.ralvoto.quicksearch.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.ralvoto.browser.search.SearchEngine;
import org.ralvoto.browser.search.SearchEngines;

/**
 * One search engine per entry of a string-array resource, in array order; duplicate names give
 * duplicate rows.
 */
public final class CorpusListAdapter
    extends BaseAdapter
{
    private Context context;
    private List sources;

    @Override
    public final Object getItem(int i)
    {
        return getSource(i);
    }

    public CorpusListAdapter(Context context1)
    {
    	String default_corpus[];
        context = context1;
        default_corpus = context1.getResources().getStringArray(2131296382);
        sources = new ArrayList();
        for(int i = 0; i < default_corpus.length; i++)
        {
            // Engines are looked up once here; later changes to the array or engines are not
            // picked up.
            sources.add(SearchEngines.get(context1, default_corpus[i]));
        }
    }

    @Override
    public final int getCount()
    {
        return sources.size();
    }

    public final SearchEngine getSource(int i)
    {
        return (SearchEngine)sources.get(i);
    }

    /**
     * Ids are just positions, so they are not stable across list changes.
     */
    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        CorpusView corpusview = (CorpusView)view;
        // Reuses the recycled view when given; otherwise inflates a new one without attaching it.
        if(corpusview == null)
        {
            corpusview = (CorpusView)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2130903065, viewgroup, false);
        }
        corpusview.setIcon(getSource(i).getIcon());
        corpusview.setLabel(getSource(i).getLabel());
        return corpusview;
    }
}
