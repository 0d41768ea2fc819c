/*
 * Lists the search engines named by a string-array resource as corpus rows, each showing the
 * engine's icon and label. The engine list is filled once in the constructor and not changed
 * afterwards, so getCount, getItem and getView all index the same fixed list.
 */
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

public final class CorpusListAdapter
    extends BaseAdapter
{
    private Context context;
    private List<SearchEngine> sources;

    @Override
    public final Object getItem(int position)
    {
        return getSource(position);
    }

    public CorpusListAdapter(Context context)
    {
    	String defaultCorpus[];
        this.context = context;
        // Engines are looked up one per array entry, in array order, so a row position equals the
        // array index, and a repeated name gives a repeated row.
        defaultCorpus = context.getResources().getStringArray(2131296382);
        sources = new ArrayList<SearchEngine>();
        for(int i = 0; i < defaultCorpus.length; i++)
        {
            sources.add(SearchEngines.get(context, defaultCorpus[i]));
        }
    }

    @Override
    public final int getCount()
    {
        return sources.size();
    }

    public final SearchEngine getSource(int position)
    {
        return sources.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, which stays stable because the list is fixed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CorpusView corpusView = (CorpusView)convertView;
        if(corpusView == null)
        {
            // A new view is inflated only when no recycled view is given; a recycled one is reused
            // and its icon and label are overwritten below.
            corpusView = (CorpusView)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903065, parent, false);
        }
        corpusView.setIcon(getSource(position).getIcon());
        corpusView.setLabel(getSource(position).getLabel());
        return corpusView;
    }
}
