package info.tmouse.tmlazor.core;

import android.content.SharedPreferences;

/**
 * Counts the app's runs on this device.
 */
public final class DeviceInfo {

	private static int runCount = 0;

	/**
	 * Reads the runs before this one and stores this run; App calls it once at start.
	 */
	public static void countRun(SharedPreferences prefs) {
		runCount = prefs.getInt("RUN_COUNT", 0);
		prefs.edit().putInt("RUN_COUNT", runCount + 1).commit();
	}

	/**
	 * The number of runs before this one, so the first run gives 0.
	 */
	public static int getRunCount() {
		return runCount;
	}
}
