package org.ralvoto.stubs;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's wallpaper service: Robolectric's own WallpaperManager shadow needs a
 * class that SDK 35 lacks, so every call fails there. This one keeps the picture set for the home
 * screen (FLAG_SYSTEM) and for the lock screen (FLAG_LOCK). Registered in robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class ShadowPictureWallpaperManager {

    private static final Map<Integer, Bitmap> pictures = new HashMap<Integer, Bitmap>();

    @Resetter
    public static void reset() {
        pictures.clear();
    }

    /** The picture set for that screen, or null. */
    public static Bitmap pictureFor(int which) {
        return pictures.get(which);
    }

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
            pictures.put(WallpaperManager.FLAG_SYSTEM, fullImage);
        }
        if ((which & WallpaperManager.FLAG_LOCK) != 0) {
            pictures.put(WallpaperManager.FLAG_LOCK, fullImage);
        }
        // Returns a count of stored screens, not the wallpaper ID Android returns.
        return pictures.size();
    }
}
