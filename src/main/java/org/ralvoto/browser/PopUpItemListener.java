/*
 * Click handler for the popup listing the mms_* items. Each of those six items returns its id in
 * an "id" extra with an OK result; any other tag closes the popup without setting a result.
 */
package org.ralvoto.browser;

import android.content.Intent;
import android.view.View;

final class PopUpItemListener implements View.OnClickListener {

    final PopUpListview listview;

    PopUpItemListener(final PopUpListview l) {
        listview = l;
    }

    @Override
    public final void onClick(final View v) {
        final int id = ((Integer) v.getTag()).intValue();
        switch (id) {
        case R.id.mms_browser:
        case R.id.mms_gallery:
        case R.id.mms_camera:
        case R.id.mms_video:
        case R.id.mms_record:
        case R.id.mms_contacts:
        {
            final Intent itResult = new Intent();
            itResult.putExtra("id", id);
            listview.setResult(android.app.Activity.RESULT_OK, itResult);
            break;
        }
        default:
            break;
        }

        // When no result was set, the activity's default result, RESULT_CANCELED, is what the
        // caller receives.
        listview.closePopup();
    }
}
