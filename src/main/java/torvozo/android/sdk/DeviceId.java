package torvozo.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The id the ad server knows this device by: its Android id, or else one made once and kept.
 */
class DeviceId {
	private static final String PREFS = "TorvoZo_DeviceId_Prefs";

	static String getUdid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null && id.length() > 0) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		id = prefs.getString("udid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("udid", id).commit();
		}
		return id;
	}
}
