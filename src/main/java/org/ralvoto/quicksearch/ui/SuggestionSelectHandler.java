/*
 * Handles the choice of a search engine. With a query typed, it records the query, switches the
 * controller to the web page and opens the engine's search URL in BrowserActivity. With an empty
 * query, it keeps the engine pending and shows its label as the hint.
 */
package org.ralvoto.quicksearch.ui;

import android.content.Intent;
import android.net.Uri;

import org.ralvoto.browser.BrowserActivity;
import org.ralvoto.browser.search.SearchEngine;
import org.ralvoto.quicksearch.ui.SuggestionSelectCallback;

final class SuggestionSelectHandler
    implements SuggestionSelectCallback
{

    final SearchView searchView;

    SuggestionSelectHandler(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public final void onSuggestionSelected(SearchEngine engine)
    {
       // A null engine is ignored entirely.
       if(engine != null){
	         final String query = searchView.queryTextView.getText().toString();
	         if(query != null && query.length() != 0){
		         // Any engine kept from an earlier empty-query choice is dropped once a search
		         // runs.
		         searchView.pendingEngine = null;
		         if(searchView.queryTextView instanceof QueryTextView)
		         	((QueryTextView)searchView.queryTextView).updateSearchHint();
		         searchView.addSuggestionCursor(query);
		         searchView.activity.getController().webSwitchToWebPage();

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(engine.getSearchUri(query)));
				i.setClass(searchView.activity, BrowserActivity.class);
				searchView.activity.startActivity(i);
	         }else{
	          	// No query yet: remember the engine and show it as the hint
	          	searchView.pendingEngine = engine;
	          	searchView.queryTextView.setHint(engine.getLabel());
	         }
       }
    }
}
