package info.tmouse.tmlazor.core.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {

	protected static UUID deviceId = null;

	/**
	 * The UUID is computed once and persisted, so later launches reuse it. Any exception is logged
	 * and null is returned, and the next call tries again.
	 */
	public static UUID getDeviceId() {
		if (deviceId == null) {

			try {
				synchronized (DeviceId.class) {
					if (deviceId == null) {
						final SharedPreferences prefs = AppConfig.appContext.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
						final String id = prefs.getString("device_id", null);

						if (id != null) {
							// Use the id previously computed and stored in
							// the prefs file
							deviceId = UUID.fromString(id);

						}
						else {

							final String androidId = Settings.Secure.getString(AppConfig.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

							// Use the Android ID unless it's missing or the
							// known broken value, in which case fall back on
							// a random UUID

							try {
								if (androidId == null) {
									deviceId = UUID.randomUUID();
								}
								else if ("9774d56d682e549c".equals(androidId)) {
									deviceId = UUID.randomUUID();
								}
								else {
									// A name-based UUID is deterministic, so the same Android ID
									// always gives the same value. The random fallbacks differ per
									// install.
									deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
								}
							}
							catch (UnsupportedEncodingException e) {
								throw new RuntimeException(e);
							}

							// Write the value out to the prefs file
							prefs.edit().putString("device_id", deviceId.toString()).commit();
						}
					}
				}
			}
			catch (Exception e) {
				Logger2.logError();
			}
		}
		if (deviceId == null) {
			Logger2.logError();
		}

		return deviceId;
	}

}
