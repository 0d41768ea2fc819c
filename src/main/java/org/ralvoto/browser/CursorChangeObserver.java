/*
 * Requeries the adapter when its cursor's content changes, but only while the static autoRequery
 * flag is set. The main-looper handler delivers these callbacks on the UI thread.
 */
package org.ralvoto.browser;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

final class CursorChangeObserver extends ContentObserver {

	private final MostOftenAccessAdapter adapter;

	public CursorChangeObserver(MostOftenAccessAdapter adapter) {
		super(new Handler(Looper.getMainLooper()));
		this.adapter = adapter;
	}

	@Override
	public final boolean deliverSelfNotifications() {
		return true;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if (MostOftenAccessAdapter.autoRequery) {
			this.adapter.refresh();
		}
	}

}
