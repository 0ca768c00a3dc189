/*
 * Drives the app's start-up screens under Robolectric: the splash, the guide pager, the main
 * menu's radio-button tabs and the exit flow on Back. Each test checks which activity was started
 * by reading the application shadow's queue of started intents through nextStarted, and checks
 * exit choices through the "preferenceExit" shared preferences. The splash waits on the main
 * looper before starting anything, so its tests advance the looper clock. Dialog checks go through
 * ShadowDialog, which is reset before any menu whose dialogs must be told apart from earlier ones.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

import host.AppHost;
import host.RealTabActivity;
import host.RealTabHost;
import host.RealTabSpec;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registers these three shadow classes for every test in the class, in addition to the runner's
 * defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class})
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.allowTabActivities();
    }

    // Pops one intent off the started-activity queue, so each start is seen by exactly one call:
    // after a single start, a first call gives the class name and a second gives null.
    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensTheGuideOnTheFirstRunAndTheMainMenuAfter() {
        CynetiaMainActivity splash = Robolectric.buildActivity(CynetiaMainActivity.class).setup().get();
        assertNull(nextStarted());
        // Two seconds of looper time let the splash's delayed start run; before that, nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(CynetiaGuideActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());

        // After the guide has been opened once, the next splash goes to the main menu instead of
        // the guide.
        Robolectric.buildActivity(CynetiaGuideActivity.class).setup();
        Robolectric.buildActivity(CynetiaMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(CynetiaMainMenuActivity.class.getName(), nextStarted());
    }

    @Test
    public void guideDotsFollowThePageAndTheLastPageOpensTheMainMenu() {
        CynetiaGuideActivity guide = Robolectric.buildActivity(CynetiaGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPagerGuide);
        pager.setCurrentItem(1);
        // Idling runs the page-change handling before the dots are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout dots = guide.findViewById(R.id.layoutGuideGroup);
        // getCreatedFromResId tells which drawable each dot's background came from: dot 1 (the
        // current page) has the selected one and dot 0 the default.
        assertEquals(R.drawable.icon_dot_select, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_dot_default, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        // a left swipe before the last page stays in the guide
        long now = SystemClock.uptimeMillis();
        // A 300 px left drag (x 400 down to 100) on page 1, which is not the last page.
        guide.onTouch(pager, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
        guide.onTouch(pager, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertNull(nextStarted());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View begin = null;
        // The pager holds several page views as children, so the begin button is looked up in each
        // and the visible one is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.item_btn_begin);
            if (button.getVisibility() == View.VISIBLE) {
                begin = button;
            }
        }
        begin.performClick();
        assertEquals(CynetiaMainMenuActivity.class.getName(), nextStarted());
        assertTrue(guide.isFinishing());

        // A fresh guide checks the swipe path on the last page, index 2.
        CynetiaGuideActivity swiped = Robolectric.buildActivity(CynetiaGuideActivity.class).setup().get();
        ViewPager swipedPager = swiped.findViewById(R.id.viewPagerGuide);
        swipedPager.setCurrentItem(2);
        swiped.onTouch(swipedPager, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
        swiped.onTouch(swipedPager, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(CynetiaMainMenuActivity.class.getName(), nextStarted());
        // the rest of the same drag opens no second main menu
        swiped.onTouch(swipedPager, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 300, 0));
        // A further move in the same drag starts nothing, so the swipe opens the menu once only.
        assertNull(nextStarted());
    }

    @Test
    public void radioButtonsSwitchTabsAndTheLastTabComesBack() {
        CynetiaMainMenuActivity menu = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
        // A menu with no remembered tab opens on "all".
        assertEquals("all", menu.getTabHost().getCurrentTabTag());
        ((RadioButton) menu.findViewById(R.id.tab_favor)).setChecked(true);
        assertEquals("favor", menu.getTabHost().getCurrentTabTag());
        // Only the chosen tab's header is visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.header_list_favor).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.header_list_all).getVisibility());

        // A second menu reads back the last chosen tab into currentTab, checks its radio button
        // and selects that tab.
        CynetiaMainMenuActivity again = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
        assertEquals("favor", again.currentTab);
        assertTrue(((RadioButton) again.findViewById(R.id.tab_favor)).isChecked());
        assertEquals("favor", again.getTabHost().getCurrentTabTag());
    }

    @Test
    public void backShowsTheFirstExitDialogOnceThenLeaves() {
        CynetiaMainMenuActivity menu = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK on the first-exit dialog finishes the menu and records preferenceExitFirstAlert as
        // true.
        dialog.findViewById(R.id.btnExitOK).performClick();
        assertTrue(menu.isFinishing());
        assertTrue(menu.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE).getBoolean("preferenceExitFirstAlert", false));

        // With the first alert, rating and like all marked done, a later Back shows no exit prompt
        // and finishes straight away.
        menu.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE).edit()
                .putBoolean("preferenceGooglePlayScore", true).putBoolean("preferenceFacebookLike", true).commit();
        // Without this reset, the first menu's dialog would still be the latest one seen by
        // exitPrompt.
        ShadowDialog.reset();
        CynetiaMainMenuActivity later = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
        later.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(exitPrompt());
        assertTrue(later.isFinishing());
    }

    /** The latest dialog when it is the exit prompt (the interstitial ad may show one too). */
    static AlertDialog exitPrompt() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog counts only if it is showing and holds btnExitGo, so any other latest dialog
        // yields null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnExitGo) != null ? dialog : null;
    }

    @Test
    public void theLikePromptOpensTheAppPageAndIsNotOfferedAgain() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // First alert and rating are done but the like is not, so the like prompt is the one that
        // can appear.
        app.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE).edit()
                .putBoolean("preferenceExitFirstAlert", true).putBoolean("preferenceGooglePlayScore", true).commit();
        AlertDialog prompt = null;
        CynetiaMainMenuActivity menu = null;
        // the prompt shows on some exits only: 1 in 5 here, as rating is done
        for (int i = 0; i < 100 && prompt == null; i++) {
            ShadowDialog.reset();
            menu = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            prompt = exitPrompt();
            // Each Back either shows the prompt or finishes the menu; at 1 in 5, 100 misses in a
            // row have a chance of 0.8^100, about 2e-10.
            assertTrue(prompt != null || menu.isFinishing());
        }
        assertNotNull(prompt);
        assertFalse(menu.isFinishing());
        // Earlier starts are dropped so the next intent read is the one the prompt's button
        // starts.
        shadowOf(app).clearNextStartedActivities();
        prompt.findViewById(R.id.btnExitGo).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The go button opens the facebook_page string as the intent's data, finishes the menu and
        // records preferenceFacebookLike.
        assertEquals(app.getString(R.string.facebook_page), page.getDataString());
        assertTrue(menu.isFinishing());
        assertTrue(app.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE).getBoolean("preferenceFacebookLike", false));
    }
}
