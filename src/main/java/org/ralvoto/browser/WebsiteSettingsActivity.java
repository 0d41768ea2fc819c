/*
 * Lists per-site settings through a SiteSettingsAdapter, which also receives item clicks and first
 * refusal of the back key. The options menu offers to clear site data after a confirmation dialog.
 * It is shown only when no single site is selected and the list has entries.
 */
package org.ralvoto.browser;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import org.ralvoto.browser.ui.DialogBuilder;

public class WebsiteSettingsActivity extends ListActivity
{
    SiteSettingsAdapter adapter;
    String tag;
    /**
     * Shared by all instances. It is loaded once from a string resource on the first onCreate and
     * then kept while the process lives.
     */
    static String sizeSuffix;
    
    static {
    	WebsiteSettingsActivity.sizeSuffix = null;
    }
    
    public WebsiteSettingsActivity() {
    	super();
    	this.tag = "WebsiteSettingsActivity";
    	this.adapter = null;
    }
    
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
    	// Back on key-down goes to the adapter first; it falls through to
    	// default handling only when the adapter is null or does not consume it.
    	return keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.adapter != null && this.adapter.handleBackKey() || super.dispatchKeyEvent(keyEvent);
    }
    
    protected void onCreate(final Bundle bundle) {
    	super.onCreate(bundle);
    	if (WebsiteSettingsActivity.sizeSuffix == null) {
    		WebsiteSettingsActivity.sizeSuffix = this.getString(2131099966);
    	}
    	this.adapter = new SiteSettingsAdapter(this, this);
    	this.setListAdapter(this.adapter);
    	// The same adapter serves as both the list's data source and its item-click listener.
    	this.getListView().setOnItemClickListener(this.adapter);
    }
    
    public boolean onCreateOptionsMenu(final Menu menu) {
    	this.getMenuInflater().inflate(2131623948, menu);
    	return true;
    }
    
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final boolean b = false;
        switch (menuItem.getItemId()) {
            default: {
                // Unhandled items return false without calling super.
                return b;
            }
            case 2131362113: {
                // Confirming runs ClearSiteDataListener; the negative button is given a null
                // listener.
                new DialogBuilder(this).setTitle(2131099982).setGravity(2131099983).setPositiveButton(2131099984, new ClearSiteDataListener(this)).setNegativeButton(2131099985, null).setIcon(17301543).show();
                return true;
            }
        }
    }
    
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Returning false keeps the menu from showing. For example, an empty list or a selected
        // site both hide it. Because adapter is used without a check, this relies on onCreate
        // having run first.
        return this.adapter.getCurrentSite() == null && this.adapter.getCount() > 0;
    }
}
