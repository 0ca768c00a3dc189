/*
 * Callbacks for an ad load starting, finishing, and being clicked.
 */
package torvozo.android.sdk;

public interface AdListener {
	public void onLoadStarted();

	public void onLoadFinished();

	public void onAdClicked();
}
