/*
 * Callback run when an ad click is about to take the user out of the app.
 */
package com.cynetia.ads.provider;

public interface OnAdLeaveListener {
	
	public void onLeave();
	
}
