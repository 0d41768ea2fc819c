/*
 * Routes a tap in the active-tabs list either to opening a new tab or to switching to an existing
 * one, then tells the browser to remove the active-tabs page.
 */
package org.ralvoto.browser;

import android.view.View;
import android.widget.AdapterView;

final class ActiveTabsClickListener implements AdapterView.OnItemClickListener
{
    final ActiveTabsPage page;
    
    ActiveTabsClickListener(final ActiveTabsPage page) {
        super();
        this.page = page;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, int position, final long id) {
        boolean needsAttach = false;
        // With a header row, positions shift down by one to match tab indices. For example, a tap
        // on position 0 becomes -1, and a tap on position 3 becomes tab 2.
        if (this.page.adapter.hasHeader()) {
            --position;
        }
        // The header row opens a new tab.
        if (position == -1) {
            this.page.browser.openNewTab();
        } else if (!this.page.browser.switchToTab(position)) {
            // needsAttach becomes true only when switchToTab reports failure.
            needsAttach = true;
        }
        this.page.browser.removeActiveTabsPage(needsAttach);
    }
}
