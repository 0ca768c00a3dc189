/*
 * Hosts four tab screens (all, hot, favor, more) in a TabHost switched by four radio buttons, with
 * one header layout per tab placed in a custom title bar. onCreate installs the title, binds the
 * headers, builds the tabs and restores the last tab saved in preferences, loads the ads, then
 * starts GCM registration. Checking a radio button switches the tab, shows only that tab's header
 * and saves the tag for the next launch. The static instance field lets the tab activities reach
 * header views that live in this window, and the back key always opens the exit dialog.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;
import com.cynetia.ads.widget.InterstitialAdLoader;
import com.cynetia.ads.widget.CynetiaAdLayout;

public class CynetiaMainMenuActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * These tags serve both as TabHost tab identifiers and as the value saved under "currentTab"
     * in the "preferenceTab" preferences, so changing one stops a saved tab from being restored.
     */
    private final String tagAll = "all";
    private final String tagHot = "hot";
    private final String tagFavor = "favor";
    private final String tagMore = "more";

    /**
     * Assigned in onCreate; the All and Hot tab activities read it in onResume to find header
     * views in this activity's title bar, so it must be set before any tab content resumes.
     */
    public static CynetiaMainMenuActivity instance;

    /**
     * Holds the GcmRegisterTask started when the device already has a registration id but
     * GCMRegistrar reports it is not registered on the server.
     */
    AsyncTask registrationTask;

    private TabHost tabHost;
    private RadioButton allTabButton;
    private RadioButton hotTabButton;
    private RadioButton favorTabButton;
    private RadioButton moreTabButton;

    private LinearLayout allHeader;
    private LinearLayout hotHeader;
    private LinearLayout favorHeader;
    private LinearLayout moreHeader;

    /**
     * Tag of the selected tab; empty until setupTabs reads the stored value.
     */
    public String currentTab = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView and setFeatureInt after it;
        // without this order the custom title with the header views is not installed, and
        // bindHeaderViews would find nothing.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.main_menu);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_main_menu);
        instance = this;

        // Headers are bound before setupTabs because restoring the saved tab changes their
        // visibility, both directly and through the onCheckedChanged call that setChecked fires.
        bindHeaderViews();
        setupTabs();
        CynetiaAdLayout menuAddLayout = (CynetiaAdLayout) findViewById(R.id.menu_ad_view);
        menuAddLayout.setAdParam("MGL_APP_AR");

        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this, "MGL_INTERSTITIALAD_AR");
        interstitialAdLoader.load();


        startGcm();
    }

    /**
     * 启动GCM服务，注册相关接收器
     */
    private void startGcm() {
        // Any exception during GCM setup, including a failed device or manifest check, is logged
        // and swallowed, so the menu still opens without push registration.
        try {

            requireConfig("http://push.example", "SERVER_URL");
            requireConfig("YOUR_GCM_SENDER_ID", "SENDER_ID");

            // Make sure the device has the proper dependencies.
            GCMRegistrar.checkDevice(CynetiaMainMenuActivity.this);
            // Make sure the manifest was properly set.
            GCMRegistrar.checkManifest(CynetiaMainMenuActivity.this);
            // GCMRegistrar returns an empty string when the device holds no registration id; that
            // case starts a new registration, while an existing id is saved and checked against
            // the server.
            final String regId = GCMRegistrar.getRegistrationId(CynetiaMainMenuActivity.this);
            if (regId.equals("")) {
                // Automatically registers application on startup.
                GCMRegistrar.register(CynetiaMainMenuActivity.this, "YOUR_GCM_SENDER_ID");
            } else {
                Log.e("GCM", "regId is available");

                // save the registration id to the preference
                SharedPreferences settings = getSharedPreferences("preferenceUuid", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("preferenceGcmRegId", regId);
                editor.commit();

                // Device is already registered on GCM, check server.
                if (!GCMRegistrar.isRegisteredOnServer(CynetiaMainMenuActivity.this)) {
                    // Try to register again, but not on the UI thread.
                    registrationTask = new GcmRegisterTask(CynetiaMainMenuActivity.this, CynetiaMainMenuActivity.this, regId);
                    // Server registration runs on an AsyncTask so the network call stays off the
                    // UI thread.
                    registrationTask.execute(new Void[]{null, null, null});
                }
            }
        } catch (Exception e) {
            Log.e("CynetiaMainMenuActivity", "GcmMethod" + e.toString());
        }
    }

    /**
     * Throws a NullPointerException with a localized message naming the setting when config is
     * null; the catch in startGcm logs it and the remaining registration steps are skipped.
     */
    private void requireConfig(Object config, String name) {
        if (config == null) {
            Resources res = getResources();
            String info = res.getString(R.string.error_config, name);
            throw new NullPointerException(info);
        }
    }

    /**
     * Binds handlers to header views.
     */
    private void bindHeaderViews() {
        allHeader = (LinearLayout) findViewById(R.id.header_list_all);
        hotHeader = (LinearLayout) findViewById(R.id.header_list_hot);
        favorHeader = (LinearLayout) findViewById(R.id.header_list_favor);
        moreHeader = (LinearLayout) findViewById(R.id.header_list_more);
    }

    /**
     * Sets up tabs, restores last active tab, applies listeners and configures
     * initial status for elements corresponding to the current tab.
     */
    private void setupTabs() {
        tabHost = getTabHost();
        tabHost.addTab(createTab(tagAll, R.string.tab_all, R.drawable.menu_button_all, new Intent(this, CynetiaMenuAllActivity.class)));
        tabHost.addTab(createTab(tagHot, R.string.tab_hot, R.drawable.menu_button_hot, new Intent(this, CynetiaMenuHotActivity.class)));
        tabHost.addTab(createTab(tagFavor, R.string.tab_favor, R.drawable.menu_button_favor, new Intent(this, CynetiaMenuFavorActivity.class)));
        tabHost.addTab(createTab(tagMore, R.string.tab_more, R.drawable.menu_button_more, new Intent(this, CynetiaMenuAppActivity.class)));

        allTabButton = (RadioButton) findViewById(R.id.tab_all);
        hotTabButton = (RadioButton) findViewById(R.id.tab_hot);
        favorTabButton = (RadioButton) findViewById(R.id.tab_favor);
        moreTabButton = (RadioButton) findViewById(R.id.tab_more);

        allTabButton.setOnCheckedChangeListener(this);
        hotTabButton.setOnCheckedChangeListener(this);
        favorTabButton.setOnCheckedChangeListener(this);
        moreTabButton.setOnCheckedChangeListener(this);


        // Restore last active tab
        SharedPreferences preferences = getSharedPreferences("preferenceTab", MODE_PRIVATE);
        // Falls back to the all tab when nothing is stored; a stored value matching none of the
        // four tags checks no button and leaves header visibility as the layout set it.
        currentTab = preferences.getString("currentTab", tagAll);
        if (currentTab.equals(tagAll)) {
            // setChecked(true) fires onCheckedChanged, which also switches the TabHost to this tab
            // and writes the same tag back to preferences.
            allTabButton.setChecked(true);
            allHeader.setVisibility(View.VISIBLE);
            hotHeader.setVisibility(View.GONE);
            favorHeader.setVisibility(View.GONE);
            moreHeader.setVisibility(View.GONE);
        } else if (currentTab.equals(tagHot)) {
            hotTabButton.setChecked(true);
            hotHeader.setVisibility(View.VISIBLE);
            allHeader.setVisibility(View.GONE);
            favorHeader.setVisibility(View.GONE);
            moreHeader.setVisibility(View.GONE);
        } else if (currentTab.equals(tagFavor)) {
            favorTabButton.setChecked(true);
            favorHeader.setVisibility(View.VISIBLE);
            allHeader.setVisibility(View.GONE);
            hotHeader.setVisibility(View.GONE);
            moreHeader.setVisibility(View.GONE);
        } else if (currentTab.equals(tagMore)) {
            moreTabButton.setChecked(true);
            moreHeader.setVisibility(View.VISIBLE);
            allHeader.setVisibility(View.GONE);
            hotHeader.setVisibility(View.GONE);
            favorHeader.setVisibility(View.GONE);
        }
    }

    /**
     * @param tag         a unique tag assigned to the tab
     * @param labelId     resource id of the tab's caption
     * @param iconId      resource id of the tab's icon
     * @param contentIntent {@link Intent} used for launching activity that acts as a tab's content
     * @return configured tab specification instance
     */
    private TabSpec createTab(String tag, int labelId, int iconId, Intent contentIntent) {
        // The label and icon build the tab indicator, and the intent's activity is started as the
        // tab's content.
        return tabHost.newTabSpec(tag).setIndicator(getString(labelId), getResources().getDrawable(iconId)).setContent(contentIntent);
    }

    /**
     * Controls back button: shows the exit confirmation dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the first ACTION_DOWN of the back key, so a held key or the ACTION_UP event
        // cannot open a second dialog; returning true keeps the activity from finishing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            MessageUtils.showExitDialog(this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles click events from tab buttons. Remembers identifier of the current
     * tab and brings relevant tab to front, showing its header while hiding the
     * others.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked changes anything; a call that reports a button turning
        // unchecked is ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.tab_all:
                    currentTab = tagAll;
                    tabHost.setCurrentTabByTag(tagAll);
                    allHeader.setVisibility(View.VISIBLE);
                    hotHeader.setVisibility(View.GONE);
                    favorHeader.setVisibility(View.GONE);
                    moreHeader.setVisibility(View.GONE);
                    break;
                case R.id.tab_hot:
                    currentTab = tagHot;
                    tabHost.setCurrentTabByTag(tagHot);
                    hotHeader.setVisibility(View.VISIBLE);
                    allHeader.setVisibility(View.GONE);
                    favorHeader.setVisibility(View.GONE);
                    moreHeader.setVisibility(View.GONE);
                    break;
                case R.id.tab_favor:
                    currentTab = tagFavor;
                    tabHost.setCurrentTabByTag(tagFavor);
                    favorHeader.setVisibility(View.VISIBLE);
                    allHeader.setVisibility(View.GONE);
                    hotHeader.setVisibility(View.GONE);
                    moreHeader.setVisibility(View.GONE);
                    break;
                case R.id.tab_more:
                    currentTab = tagMore;
                    tabHost.setCurrentTabByTag(tagMore);
                    moreHeader.setVisibility(View.VISIBLE);
                    allHeader.setVisibility(View.GONE);
                    hotHeader.setVisibility(View.GONE);
                    favorHeader.setVisibility(View.GONE);
                    break;
                // An unknown button id leaves currentTab unchanged, and that same tag is written
                // again below.
                default:
                    break;
            }
            // Saving on every change lets setupTabs restore this tab the next time onCreate runs.
            getSharedPreferences("preferenceTab", MODE_PRIVATE).edit().putString("currentTab", currentTab).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new thread that runs MenuStartupRunnable for this activity off the
        // UI thread.
        Thread thread = new Thread(new MenuStartupRunnable(this));
        thread.start();
    }

}
