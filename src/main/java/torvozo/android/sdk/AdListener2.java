package torvozo.android.sdk;

public interface AdListener2 {
	public void onLoadStarted();

	public void onLoadFinished();

	public void onAdClicked();
}
