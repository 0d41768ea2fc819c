/*
 * Callback for position-based item events: click, selection, long click and an enabled check.
 */
package org.ralvoto.quicksearch.ui;

public interface SearchViewCallback
{

    public abstract void onItemClicked(int position);

    public abstract void onItemSelected(int position);

    public abstract boolean isItemEnabled(int position);

    public abstract void onItemLongClicked(int position);
}
