/*
 * Runnable that reloads an adapter's data and then tells its list to redraw from that data.
 */
package org.ralvoto.browser;

final class AdapterRefresher implements Runnable {
    final DataListAdapter adapter;

    AdapterRefresher(final DataListAdapter a) {
        adapter = a;
    }

    @Override
    public final void run() {
        adapter.reloadData();
        adapter.notifyDataSetChanged();
    }
}
