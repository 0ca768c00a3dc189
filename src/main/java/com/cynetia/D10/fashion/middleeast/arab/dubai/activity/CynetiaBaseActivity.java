/*
 * Base activity for the screens in this package: on creation it stores the new activity through
 * AppContext.setContext, and its other lifecycle and key overrides only pass through to Activity.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppContext;

public class CynetiaBaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate, so each subclass that calls super.onCreate first is stored as
		// the current context before it builds its views.
		AppContext.setContext(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
