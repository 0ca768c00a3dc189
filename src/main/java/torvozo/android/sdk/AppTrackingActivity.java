package torvozo.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started after the tracking page opened in the browser: it brings the app back to the front and
 * closes at once.
 */
public class AppTrackingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
