/*
 * Robolectric tests of picture loading in list tiles, app icons, comment avatars, an article's
 * picture and the full-size picture screen. The tab host shadows and a wallpaper recorder are
 * installed for every test. setUp clears the recorded wallpaper and calls AppHost.server and
 * AppHost.allowTabActivities, so each test sees only its own wallpaper. shown and toastText are
 * the common checks for a loaded picture and the latest message.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;

import host.AppHost;
import host.RealTabActivity;
import host.RealTabHost;
import host.RealTabSpec;
import host.WallpaperRecorder;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class, WallpaperRecorder.class})
public class ImagesTest {

    @Before
    public void setUp() throws Exception {
        WallpaperRecorder.wallpaper = null;
        AppHost.server();
        AppHost.allowTabActivities();
    }

    // A picture counts as arrived only when the drawable is a BitmapDrawable that holds a bitmap;
    // the empty drawable set while loading fails the check.
    static boolean shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
    }

    static String toastText() {
        // This assumes the latest toast's view is a TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void tilesAppIconsAndAvatarsArrive() {
        CynetiaMainMenuActivity menu = Screens.mainMenu();
        CynetiaMenuAllActivity all = Screens.tab(menu, R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        ImageView tile = all.listView.findViewById(R.id.list_item_image);
        Screens.settle(() -> shown(tile));
        // The tile's bitmap is scaled to exactly the list's column width.
        assertEquals(all.columnWidth, ((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth());

        CynetiaMenuAppActivity apps = Screens.tab(menu, R.id.tab_more, "more", CynetiaMenuAppActivity.class);
        ImageView icon = apps.listView.findViewById(R.id.app_list_item_icon);
        Screens.settle(() -> shown(icon));

        CynetiaDetailActivity detail = DetailTest.detail("1001", null);
        ImageView avatar = detail.commentList.findViewById(R.id.comment_icon);
        Screens.settle(() -> shown(avatar));
    }

    @Test
    public void theMainMenuDropsOldPicturesWhenItResumes() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMAGE");
        dir.mkdirs();
        File old = new File(dir, "old");
        File recent = new File(dir, "recent");
        old.createNewFile();
        recent.createNewFile();
        // The old file is dated 8 days back. Opening the main menu must delete it and keep the
        // file made just now.
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        Screens.mainMenu();
        Screens.settle(() -> !old.exists());
        assertTrue(recent.exists());
    }

    @Test
    public void anArticlesPictureOpensLargeAndSavesToStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CynetiaDetailActivity detail = DetailTest.detail("1001", null);
        WaterFallImageView picture = detail.contentLayout.findViewById(R.id.item_content_image);
        View download = detail.contentLayout.findViewById(R.id.item_image_download);
        Screens.settle(() -> shown(picture) && download.getVisibility() == View.VISIBLE);
        // The view's tag holds the URL it loads.
        assertEquals("http://img.example/pics/1001/a/480.jpg", picture.getTag());

        Screens.nextStarted();
        picture.performClick();
        Intent large = Screens.nextStarted();
        // The full-size screen receives the same URL as the tapped picture.
        assertEquals(picture.getTag(), large.getStringExtra(IntentExtras.IMAGE_URL));
        CynetiaDetailImage screen = Robolectric.buildActivity(CynetiaDetailImage.class, large).setup().get();
        ImageView image = screen.findViewById(R.id.detail_imageview);
        Screens.settle(() -> shown(image));

        screen.findViewById(R.id.detail_image_btn_save).performClick();
        // The file name is the URL's path with its slashes removed, so /pics/1001/a/480.jpg
        // becomes pics1001a480.jpg, inside a folder named after the app.
        File saved = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name) + "/pics1001a480.jpg");
        Screens.settle(saved::isFile);
        Screens.settle(() -> ShadowToast.getLatestToast() != null);
        assertTrue(toastText().length() > 0);

        ShadowToast.reset();
        screen.findViewById(R.id.detail_image_btn_setWallPaper).performClick();
        Screens.settle(() -> ShadowToast.getLatestToast() != null);
        // Setting the wallpaper is checked through the recorder shadow, which captures the
        // wallpaper instead of applying it.
        assertNotNull(WallpaperRecorder.wallpaper);

        screen.findViewById(R.id.detail_image_btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLargePictureSaysWhenItCannotLoad() {
        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailImage.class);
        CynetiaDetailImage screen = Robolectric.buildActivity(CynetiaDetailImage.class, noUrl).setup().get();
        // With no URL, the loading-failure view shows and the network-error view stays hidden.
        // Offline with a URL, it is the other way round and the image is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.detail_image_loading_fail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.detail_image_network_error).getVisibility());

        Screens.offline();
        CynetiaDetailImage offline = Robolectric.buildActivity(CynetiaDetailImage.class,
                noUrl.putExtra(IntentExtras.IMAGE_URL, "http://img.example/pics/1/480.jpg")).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.detail_image_network_error).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.detail_imageview).getVisibility());
    }

    @Test
    public void theSaveButtonNeedsStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailImage.class)
                .putExtra(IntentExtras.IMAGE_URL, "http://img.example/pics/1002/480.jpg");
        CynetiaDetailImage screen = Robolectric.buildActivity(CynetiaDetailImage.class, intent).setup().get();
        screen.findViewById(R.id.detail_image_btn_save).performClick();
        // With storage removed, the toast has the length of the storage-failure string, and no app
        // folder is created.
        assertEquals(screen.getString(R.string.detail_image_sd_fail).length(), toastText().length());
        assertFalse(new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name)).exists());
    }
}
