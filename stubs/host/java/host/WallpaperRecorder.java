/*
 * Host part (Robolectric stands in for the device): Robolectric 4.18.1's own WallpaperManager
 * shadow can't load on SDK 35, so this one takes its place and keeps the wallpaper it is given.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperRecorder {

    public static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }
}
