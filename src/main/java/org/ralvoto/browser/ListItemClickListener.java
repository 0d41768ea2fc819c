/*
 * On click, opens the item at a fixed position through the host's controller. Mode 1 then closes
 * and hides the panel, and any other mode refreshes the adapter's list instead.
 */
package org.ralvoto.browser;

import android.view.View;

final class ListItemClickListener implements View.OnClickListener {
    ListItemClickListener(ItemListAdapter itemlistadapter, int i, int j) {
        owner = itemlistadapter;
        position = i;
        mode = j;
    }

    @Override
    public final void onClick(View view) {
        owner.host.controller.openItem(owner.host.items.itemAt(position));
        if (mode == 1) {
            owner.host.controller.closePanel();
            owner.host.controller.setPanelVisible(false);
        } else {
            owner.refresh();
            owner.notifyDataSetChanged();
        }
    }

    final ItemListAdapter owner;
    final int position, mode;
}
