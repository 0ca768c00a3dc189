/*
 * Shows the splash layout without a title bar, then runs SplashRunnable 1.5 seconds later through
 * a Handler bound to the main thread.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

/**
 * 启动页面：显示片刻后由SplashRunnable打开引导页或主菜单
 */
public class CynetiaMainActivity extends CynetiaBaseActivity {

	/**
	 * How long the splash screen shows, in milliseconds.
	 */
	static final long SPLASH_DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY);
	}
}
