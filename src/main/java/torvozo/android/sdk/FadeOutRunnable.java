/*
 * Adds the ad label to its BCADAdView and fades it from opaque to clear.
 */
package torvozo.android.sdk;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

class FadeOutRunnable implements Runnable {
	private final TextView textView;
	final BCADAdView adView;

	FadeOutRunnable(BCADAdView adView, TextView textView) {
		this.adView = adView;
		this.textView = textView;
	}

	public void run() {
		// fade out text view
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		// The label stays fully visible for 2 s, then fades over 1 s, so it is gone 3 s after
		// being added.
		animation.setStartOffset(2000);
		animation.setDuration(1000);
		animation.setAnimationListener(new FadeOutListener(this, textView));

		adView.addTextView(textView);
		textView.startAnimation(animation);
	}
}
