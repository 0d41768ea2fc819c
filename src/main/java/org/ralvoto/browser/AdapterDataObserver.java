/*
 * Mirrors cursor state into the adapter: onChanged marks cursorValid true and refreshes the list,
 * while onInvalidated marks it false, so getCount reports zero.
 */
package org.ralvoto.browser;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {

	private final MostOftenAccessAdapter adapter;

	AdapterDataObserver(MostOftenAccessAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onChanged() {
		adapter.cursorValid = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		adapter.cursorValid = false;
		adapter.notifyDataSetInvalidated();
	}

}
