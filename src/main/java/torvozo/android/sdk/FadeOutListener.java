/*
 * Finishes the label fade started by FadeOutRunnable: when the animation ends it hides the text
 * view and removes it from the ad view, ignoring start and repeat.
 */
package torvozo.android.sdk;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class FadeOutListener implements Animation.AnimationListener {
	final FadeOutRunnable runnable;
	private final TextView textView;

	FadeOutListener(FadeOutRunnable runnable, TextView textView) {
		this.runnable = runnable;
		this.textView = textView;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		textView.setVisibility(View.GONE);
		runnable.adView.removeTextView(textView);
	}
}
