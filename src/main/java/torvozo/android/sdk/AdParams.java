/*
 * Holds per-request ad options: refresh seconds and keywords, empty by default.
 */
package torvozo.android.sdk;

public class AdParams {
	public int refreshInterval = 0;
	public String[] keywords = new String[0];
}
