/*
 * The start: launches the app from CynetiaMainActivity under Robolectric, its host, against the
 * stand-in server. It starts each activity the app asks for (splash, guide on a first run, main
 * menu with its tabs), prints the texts of each screen and saves it as target/NAME.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainMenuActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MultiColumnListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class, WallpaperRecorder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.server();
        AppHost.allowTabActivities();
        Activity screen = Robolectric.buildActivity(CynetiaMainActivity.class).setup().get();
        show(screen, "splash");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        for (int step = 0; step < 2; step++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<Activity> screenClass = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(screenClass, next).setup().get();
            if (screen instanceof CynetiaMainMenuActivity) {
                MultiColumnListView list = screen.findViewById(android.R.id.tabcontent).getRootView().findViewById(R.id.listview_all);
                AppHost.settle(() -> list != null && list.getCount() > 0);
                Thread.sleep(1500);
                AppHost.settle(() -> true);
                show(screen, "main_menu");
            } else {
                show(screen, "guide");
                ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPagerGuide)).setCurrentItem(2);
                AppHost.settle(() -> true);
                clickBegin(screen);
            }
        }
    }

    private static void clickBegin(Activity guide) {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPagerGuide);
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View begin = pager.getChildAt(i).findViewById(R.id.item_btn_begin);
            if (begin.getVisibility() == android.view.View.VISIBLE) {
                begin.performClick();
            }
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + name + " (" + screen.getClass().getSimpleName() + ")");
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        AppHost.screenshot(screen, name);
        System.out.println("   saved target/" + name + ".png");
    }
}
