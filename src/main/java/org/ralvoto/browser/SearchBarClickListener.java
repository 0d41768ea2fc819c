/*
 * Click listener for the search bar's close button; it calls closeFind on the bar's activity.
 */
package org.ralvoto.browser;

import android.view.View;

final class SearchBarClickListener implements View.OnClickListener {

	SearchBarClickListener(SearchBar searchBar) {
		this.owner = searchBar;
	}

	public final void onClick(View view) {
		this.owner.activity.closeFind();
	}

	final SearchBar owner;
}
