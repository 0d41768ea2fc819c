package org.ralvoto.quicksearch.ui;

/**
 * Position-based callbacks for items in the suggestions list.
 */
public interface SearchViewCallback
{

    public abstract void onItemClicked(int i);

    public abstract void onItemSelected(int i);

    public abstract boolean isItemEnabled(int i);

    public abstract void onItemLongClicked(int i);
}
