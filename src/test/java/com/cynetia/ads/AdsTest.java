/*
 * Robolectric tests of the ad layer. CynetiaAdLayout fills itself with the view of the network its
 * group key selects, InterstitialAdLoader shows interstitials as dialogs, and
 * CynetiaInterstitialAd is the full-screen interstitial activity. Ads load in the background, so
 * each test waits through settle, which drives the main looper until a condition holds and fails
 * the test if it never does. setUp starts the host's server, lets tab activities start, and builds
 * a plain Activity to hold the views.
 */
package com.cynetia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainMenuActivity;
import com.cynetia.ads.widget.CynetiaAdLayout;
import com.cynetia.ads.widget.InterstitialAdLoader;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;

import host.AppHost;
import host.RealTabActivity;
import host.RealTabHost;
import host.RealTabSpec;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import torvozo.android.sdk.BCADAdView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class})
public class AdsTest {

    Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.allowTabActivities();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Turns a false from AppHost.settle, meaning the condition did not hold before its 10 s limit,
    // into a test failure instead of a value the caller could ignore.
    static void settle(BooleanSupplier done) {
        assertTrue(AppHost.settle(done));
    }

    CynetiaAdLayout banner(String groupKey) {
        CynetiaAdLayout layout = new CynetiaAdLayout(activity);
        layout.setAdParam(groupKey);
        // The layout gets its first child only when its load is done, so a child count above zero
        // is the signal to stop waiting.
        settle(() -> layout.getChildCount() > 0);
        return layout;
    }

    Dialog interstitial(String groupKey) {
        // The reset comes first so that getLatestDialog can only return a dialog shown by this
        // load, not one left from earlier in the test.
        ShadowDialog.reset();
        new InterstitialAdLoader(activity, groupKey).load();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMainMenusBannerIsTheAdServersOwnImageAndOpensItsClickUrl() throws Exception {
        ShadowDialog.reset();
        CynetiaMainMenuActivity menu = Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup().get();
        ViewGroup layout = menu.findViewById(R.id.menu_ad_view);
        // the start-up interstitial too, so that none of it reaches the next test
        settle(() -> layout.getChildCount() > 0 && ShadowDialog.getLatestDialog() != null);
        // Drops the activities started while the menu loaded, so the next one read is the one
        // started by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        layout.getChildAt(0).performClick();
        Intent click = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://c.ads.example/clickAd?gk=MGL_APP_AR&browser=app_android", click.getDataString());
    }

    @Test
    public void bannersOfTheOtherNetworksPutTheirViewInTheLayout() {
        // YOUR_AD_PARAM gives the AdMob view and GROUP_INMOBI the InMobi view. The Torvozo banner
        // comes wrapped in a RelativeLayout whose first child is the BCADAdView.
        assertTrue(banner("YOUR_AD_PARAM").getChildAt(0) instanceof AdView);
        assertTrue(banner("GROUP_INMOBI").getChildAt(0) instanceof IMAdView);
        RelativeLayout torvozo = (RelativeLayout) banner("GROUP_TORVOZO").getChildAt(0);
        BCADAdView ad = (BCADAdView) torvozo.getChildAt(0);
        assertEquals("1234", ad.partnerId);
        // the ad's script comes over TLS
        ad.loadAd(null);
        // After loadAd the ad's first child is read as a WebView, and the check looks at the HTML
        // last loaded into it through its Robolectric shadow.
        WebView web = (WebView) ad.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("src='https://js.adserver.example/bcads.js'"));
    }

    @Test
    public void interstitialsShowAsDialogsAndTheOwnOneCloses() {
        Dialog own = interstitial("MGL_INTERSTITIALAD_AR");
        // The dialog's own view is the first child of android.R.id.content. Inside it, a frame
        // holds the ad picture at index 0 and the close control at index 1.
        ViewGroup content = (ViewGroup) ((ViewGroup) own.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup frame = (ViewGroup) content.getChildAt(0);
        assertTrue(((ImageView) frame.getChildAt(0)).getDrawable() != null);
        // The click must dismiss the dialog at once, since no looper pass runs before the check.
        frame.getChildAt(1).performClick();
        assertFalse(own.isShowing());

        // The other networks show AlertDialogs whose message starts with the network name, as the
        // AdMob and InMobi classes here build them.
        assertTrue(shadowOf((AlertDialog) interstitial("YOUR_AD_PARAM")).getMessage().toString().startsWith("AdMob"));
        assertTrue(shadowOf((AlertDialog) interstitial("GROUP_INMOBI")).getMessage().toString().startsWith("InMobi"));
    }

    @Test
    public void aConfigWithoutKeyOrWithAnUnknownTypeShowsNothing() {
        // One group has no key, one has a type that is not handled, and NO_SUCH_GROUP is expected
        // to match no group; each layout must stay empty.
        String[] groupKeys = {"GROUP_NO_KEY", "GROUP_UNKNOWN", "NO_SUCH_GROUP"};
        CynetiaAdLayout[] layouts = new CynetiaAdLayout[groupKeys.length];
        for (int i = 0; i < groupKeys.length; i++) {
            layouts[i] = new CynetiaAdLayout(activity);
            layouts[i].setAdParam(groupKeys[i]);
        }
        // the loads run one after another: once a later banner is in, these are done
        banner("MGL_APP_AR");
        // This is checked only after that banner is in, because an empty layout before that point
        // could just mean its load was still running.
        for (int i = 0; i < groupKeys.length; i++) {
            assertEquals(groupKeys[i], 0, layouts[i].getChildCount());
        }
    }

    @Test
    public void aTorvozoAdTapWithoutAListenerOpensItsLink() {
        RelativeLayout torvozo = (RelativeLayout) banner("GROUP_TORVOZO").getChildAt(0);
        WebView web = (WebView) ((ViewGroup) torvozo.getChildAt(0)).getChildAt(0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A true result means the ad handled the link itself. With no listener set, it starts an
        // ACTION_VIEW intent for the URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://torvozo.example/landing"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://torvozo.example/landing", open.getDataString());

        // a link that no app opens is dropped
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric drop intents that no activity resolves. The
        // nosuchapp link is still taken (true), but it starts nothing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nosuchapp://landing"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theInterstitialScreenShowsItsAdAndClosesOrClosesAtOnceWithoutItsKeys() {
        // Without the groupKey and adKey extras, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(CynetiaInterstitialAd.class).setup().get().isFinishing());
        Intent keyed = new Intent(RuntimeEnvironment.getApplication(), CynetiaInterstitialAd.class)
                .putExtra("groupKey", "MGL_INTERSTITIALAD_AR").putExtra("adKey", "interstitial-main");
        CynetiaInterstitialAd screen = Robolectric.buildActivity(CynetiaInterstitialAd.class, keyed).setup().get();
        assertFalse(screen.isFinishing());
        // The views are looked up by the numeric ids 3 and 4, so the screen must keep giving its
        // picture and close views these ids.
        ImageView picture = screen.findViewById(3);
        View close = screen.findViewById(4);
        // Waits until the picture has loaded and the close view has been laid out with a width, so
        // the click reaches a shown view.
        settle(() -> picture.getDrawable() != null && close.getWidth() > 0);
        close.performClick();
        assertTrue(screen.isFinishing());
    }
}
