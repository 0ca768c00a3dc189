package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.NetworkUtil;

import host.AppHost;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens the app's screens as the app does, for the tests. */
final class Screens {

    /**
     * The main menu, once its start-up interstitial is in when online, so that no start-up work
     * is left to reach the next test.
     */
    static CynetiaMainMenuActivity mainMenu() {
        ShadowDialog.reset();
        CynetiaMainMenuActivity menu = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
        if (NetworkUtil.isNetworkAvailable(menu)) {
            settle(() -> ShadowDialog.getLatestDialog() != null);
        }
        return menu;
    }

    /** The tab's activity, after its radio button is checked and its first load is in. */
    static <T extends Activity> T tab(CynetiaMainMenuActivity menu, int button, String tag, Class<T> type) {
        ((RadioButton) menu.findViewById(button)).setChecked(true);
        T activity = type.cast(menu.getLocalActivityManager().getActivity(tag));
        AppHost.settle(() -> false == loading(activity));
        return activity;
    }

    private static boolean loading(Activity tab) {
        for (int id : new int[] {com.cynetia.D10.fashion.middleeast.arab.dubai.R.id.list_all_progress,
                com.cynetia.D10.fashion.middleeast.arab.dubai.R.id.list_hot_progress,
                com.cynetia.D10.fashion.middleeast.arab.dubai.R.id.list_favor_progress,
                com.cynetia.D10.fashion.middleeast.arab.dubai.R.id.app_list_progress}) {
            View progress = tab.findViewById(id);
            if (progress != null && progress.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    static void settle(BooleanSupplier done) {
        if (!AppHost.settle(done)) {
            throw new AssertionError("timed out");
        }
    }

    static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger pulling down from y0 to y1 on the view. */
    static void pull(View view, float y0, float y1) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, y1, 0));
    }
}
