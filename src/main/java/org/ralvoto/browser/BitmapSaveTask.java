/*
 * Saves a bitmap through BrowserActivity.saveBitmap off the UI thread. Afterwards, on the UI
 * thread, it records the saved bitmap and notifies the activity.
 */
package org.ralvoto.browser;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;

final class BitmapSaveTask extends AsyncTask
{
    final BrowserActivity activity;
    
    BitmapSaveTask(final BrowserActivity activity) {
        super();
        this.activity = activity;
    }
    
    private Bitmap saveInBackground(final Bitmap... array) {
    	try {
    		// When no usable bitmap is passed, the activity's defaultBitmap is saved instead. Null
    		// is still returned, so onPostExecute skips the saved-bitmap notification.
    		if (array == null || array.length <= 0 || array[0] == null) {
    			BrowserActivity.saveBitmap(this.activity, this.activity.defaultBitmap);
    		} else {
	    		BrowserActivity.saveBitmap(this.activity, array[0]);
    			return array[0];
	    	}
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    protected final Object doInBackground(final Object[] array) {
    	return this.saveInBackground((Bitmap[])array);
    }
    
    protected final void onPostExecute(final Object o) {
        final Bitmap bitmap = (Bitmap)o;
        super.onPostExecute(bitmap);
        if (bitmap != null) {
        	BrowserActivity.setSavedBitmap(bitmap);
        	BrowserActivity.onBitmapSaved(this.activity);
        }
    }
}
