/*
 * Click handler that answers the popup's caller with an OK result holding "answer" = true and the
 * "preferencekey" it was launched with. The caller can then tell which preference the answer is
 * for. The popup closes afterwards.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.view.View;

final class PreferenceAnswerListener implements View.OnClickListener {
    final PopUpListAdapter adapter;

    PreferenceAnswerListener(final PopUpListAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(final View view) {
        final String key = adapter.listview.getIntent().getStringExtra("preferencekey");
        final Intent it = new Intent();

        it.putExtra("answer", true);
        it.putExtra("preferencekey", key);
        adapter.listview.setResult(android.app.Activity.RESULT_OK, it);
        adapter.listview.closePopup();
    }
}
