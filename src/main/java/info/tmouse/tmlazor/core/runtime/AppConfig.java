/*
 * Holds app-wide static state: settings copied from SharedPreferences, shared services (music
 * player, game host, event hooks, tutorials, map server session), a bitmap cache and helpers for
 * toasts, resource strings and the news screen. Most methods dereference appContext or prefs
 * directly, so both must be set before they run. loadSettings fills the public fields from prefs,
 * while showMotd and enableMapEditor write values back. clearState releases the music player and
 * nulls the context, prefs and services, after which those methods throw until the fields are set
 * again.
 */
package info.tmouse.tmlazor.core.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.Toast;

import info.tmouse.music.MusicPlayer;
import info.tmouse.tmlazor.core.GameDatabase;
import info.tmouse.tmlazor.core.GameHost;
import info.tmouse.tmlazor.core.MapServerClient;
import info.tmouse.tmlazor.core.StringIds;
import info.tmouse.tmlazor.core.Tutorials;
import info.tmouse.tmlazor.core.map.MapManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {

	/**
	 * Class-load time plus 60 s minus 15 s, so 45 seconds ahead of the moment the class loads;
	 * loading at t=0 ms gives 45000.
	 */
	public static long launchTime = System.currentTimeMillis() + (1000 * 60) - 15000;
	public static boolean miscFlag = false;
	public static boolean mapEditorEnabled = false;
	public static boolean installBonusReceived = false;
	public static boolean inAppDebugMode = false;
	public static int gridLinesType = 2;
	public static boolean tutorialEnabled = true;
	public static boolean adsEnabled = true;
	public static int adsType = 1;
	public static boolean playMusic = true;
	public static boolean sessionEnabled = true;
	public static boolean animateLazorBeams = false;
	public static boolean miscFlag2 = false;
	public static boolean openFeintEnabled = false;
	public static boolean keepScreenOn = true;
	public static boolean installationMsgSent = false;
	public static String playerName = "Anon";
	/**
	 * Raw map from resource id (boxed Integer) to decoded Bitmap; nothing in this class removes
	 * entries, and clearState leaves it untouched.
	 */
	public static HashMap bitmapCache = new HashMap();

	//Variable settings
	public static Context appContext = null;
	public static LayoutInflater layoutInflater = null;
	public static GameDatabase database = null;
	private static MusicPlayer musicPlayer = null;
	private static GameHost gameHost = null;
	private static EventHooks eventHooks = null;
	private static Tutorials tutorials = null;
	static MapServerClient session = null;
	public static Random random = new Random();
	public static SharedPreferences prefs = null;
	public static String motdJson = null;
	public static boolean sessionStarted = false;
	public static Typeface primaryTypeface = null;
	public static Typeface secondaryTypeface = null;

	/**
	 * Decodes a resource only on its first request; later calls for the same id return the cached
	 * Bitmap object instead of decoding again.
	 */
	public static Bitmap loadBitmap(int resId) {
		if (!bitmapCache.containsKey(resId)) {
			Bitmap b = BitmapFactory.decodeResource(appContext.getResources(), resId);
			bitmapCache.put(resId, b);
		}
		return (Bitmap) bitmapCache.get(resId);
	}

	/**
	 * Creates the client lazily on first use; clearState nulls the field, so the next call after
	 * it builds a fresh client.
	 */
	public static MapServerClient getSession() {
		if (session == null) {
			session = new MapServerClient();
		}
		return session;
	}

	/**
	 * Any failure, such as an offset past the array end, an unknown id or a null appContext, is
	 * swallowed and yields the empty string.
	 */
	public static String getArrayString(int arrayID, int offset) {
		String newString = "";
		try {
			newString = appContext.getResources().getStringArray(arrayID)[offset];
		} catch (Exception e) {
		}
		return newString;

	}

	/**
	 * Builds the text from the largest unit down and skips zero units; 90061000 ms gives 90061 s,
	 * 1501 min, 25 h and 1 d, which reduce to "1d 1h 1m 1s". Under 1000 ms returns "", and 60000
	 * ms returns "1m " with a trailing space.
	 */
	public static String formatDuration(long timeSpent) {
		long secs = timeSpent / 1000;
		int mins = (int) (secs / 60);
		int hours = mins / 60;
		int days = hours / 24;

		// Remainders are taken only after every total is computed, because each larger unit is
		// divided from the unreduced count of the one below.
		secs = secs % 60;
		mins = mins % 60;
		hours = hours % 24;

		String sOut = "";
		if (secs > 0) {
			sOut = secs + "s";
		}

		if (mins > 0) {
			sOut = mins + "m" + " " + sOut;
		}

		if (hours > 0) {
			sOut = hours + "h " + sOut;
		}

		if (days > 0) {
			sOut = days + "d " + sOut;
		}
		return sOut;
	}

	/**
	 * Does nothing while motdJson is null; all five keys must be present or getString throws and
	 * the JSONException branch ends the call without saving anything.
	 */
	public static void showMotd(Activity caller) {
		Logger2.logDebug();
		if (motdJson != null) {
			Logger2.logDebug();
			try {
				JSONObject newsObj = new JSONObject(motdJson);
				int motdId = Integer.parseInt(newsObj.getString("id"));
				String motdTitle = newsObj.getString("title");
				String motdTimestamp = newsObj.getString("timestamp");
				String motdText = newsObj.getString("text");
				String motdLink = newsObj.getString("link");
				// Read before the writes below overwrite MOTD_LAST_ID; reversing the order would
				// make the comparison always see the new id and never show the message.
				int motdLastShown = prefs.getInt("MOTD_LAST_ID", 0);
				String receivedMessage = "MOTD Received ID=" + motdId + " MOTD_LAST_ID=" + motdLastShown;
				Logger2.logDebug();
				prefs.edit().putInt("MOTD_LAST_ID", motdId).commit();
				prefs.edit().putString("PREFS_MOTD_TEXT", motdText).commit();
				prefs.edit().putString("PREFS_MOTD_TIMESTAMP", motdTimestamp).commit();
				prefs.edit().putString("PREFS_MOTD_TITLE", motdTitle).commit();
				prefs.edit().putString("PREFS_MOTD_LINK", motdLink).commit();
				// Shown only when the id is newer than the stored one; stored 4 and received 5
				// launches the screen, and receiving 5 again later does not.
				if (motdLastShown < motdId) {
					String shownMessage = "MOTD ID=" + motdId + " Shown to user";
					Logger2.logDebug();
					launchNews(caller, motdText, motdTitle, motdTimestamp, motdLink);
				} else {
					Logger2.logVerbose();
				}
			} catch (JSONException e) {
				String errorMessage = "JSON Parsing of MOTD failed. EX=" + e;
				Logger2.logError();
			}
		}
	}

	/**
	 * Timestamp and the other extras are passed through as given, and enableMapEditor passes null
	 * for the timestamp.
	 */
	public static void launchNews(Activity caller, String motdText, String title, String timestamp, String link) {
		Logger2.logDebug();
		Intent motd = new Intent();
		motd.setClass(appContext, info.tmouse.tmlazor.core.NewsShowActivity.class);
		motd.putExtra("tlaser.INTENT_NEWS_TEXT", motdText);
		motd.putExtra("tlaser.INTENT_NEWS_TITLE", title);
		motd.putExtra("tlaser.INTENT_NEWS_TIMESTAMP", timestamp);
		motd.putExtra("tlaser.INTENT_NEWS_LINK", link);
		// Without an Activity the start goes through appContext, which needs
		// FLAG_ACTIVITY_NEW_TASK because it is not an Activity context.
		if (caller == null) {
			motd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(motd);
		} else {
			caller.startActivity(motd);
		}
	}

	/**
	 * init receives appContext, so the context must be set before this call.
	 */
	public static void setMusicPlayer(MusicPlayer theMusicPlayer) {
		musicPlayer = theMusicPlayer;
		musicPlayer.init(appContext);
	}

	public static void setEventHooks(EventHooks theEventHooks) {
		eventHooks = theEventHooks;
	}

	public static void setGameHost(GameHost theGameHost) {
		gameHost = theGameHost;
	}

	public static void setTutorials(Tutorials theTutorials) {
		tutorials = theTutorials;
	}

	public static void showToast(String toastString) {
		Toast.makeText(appContext, toastString, Toast.LENGTH_LONG).show();
	}

	public static MusicPlayer getMusicPlayer() {
		return musicPlayer;
	}

	public static void showToastResource(int resourceToastString) {
		showToast(appContext.getResources().getText(resourceToastString).toString());
	}

	/**
	 * Linear scan of every installed application, matching the exact package name; compareTo
	 * returning 0 means the strings are equal.
	 */
	public static boolean isPackageInstalled(String packagename) {
		boolean found = false;
		String lookingMessage = "Looking for package : " + packagename;
		Logger2.logVerbose();
		final PackageManager pm = appContext.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.compareTo(packagename) == 0) {
				found = true;
				String foundMessage = "Found package : " + packagename;
				Logger2.logDebug();
				break;
			}
		}
		if (!found) {
			String notFoundMessage = "NOT found package : " + packagename;
			Logger2.logVerbose();
		}

		return found;
	}

	public static Tutorials getTutorials() {
		return tutorials;
	}

	public static EventHooks getEventHooks() {
		return eventHooks;
	}

	public static GameHost getGameHost() {
		return gameHost;
	}

	/**
	 * prefs must be set first; most reads fall back to the field's current value, so a missing key
	 * keeps the present setting. Grid lines type and ads type are stored as strings and parsed, so
	 * a non-numeric value throws NumberFormatException, and the OpenFeint flag defaults to false
	 * whatever the field holds.
	 */
	public static void loadSettings() {

		Logger2.logDebug();
		inAppDebugMode = prefs.getBoolean("IN_APP_DEBUG_MODE_SETTING", inAppDebugMode);
		gridLinesType = Integer.parseInt(prefs.getString("GRID_LINES_TYPE", "2"));
		tutorialEnabled = prefs.getBoolean("TUTORIAL_ENABLED", tutorialEnabled);
		playerName = prefs.getString("PLAYER_NAME", playerName);
		adsEnabled = prefs.getBoolean("ADS_ENABLED", adsEnabled);
		adsType = Integer.parseInt(prefs.getString("ADS_TYPE", "1"));
		playMusic = prefs.getBoolean("PLAY_MUSIC", playMusic);
		animateLazorBeams = prefs.getBoolean("ANIMATE_LAZOR_BEAMS", animateLazorBeams);
		openFeintEnabled = prefs.getBoolean("ENABLE_OPENFEINT", false);
		keepScreenOn = prefs.getBoolean("KEEP_SCREEN_ON", keepScreenOn);
		installationMsgSent = prefs.getBoolean("INSTALLATION_MSG_SENT", installationMsgSent);
		installBonusReceived = prefs.getBoolean("TLAZOR_INSTALL_BONUS_RECEIVED", installBonusReceived);
		mapEditorEnabled = prefs.getBoolean("MAP_EDITOR_ENABLED", mapEditorEnabled);

		// Only in debug mode is every stored preference walked and passed to the verbose logger.
		if (inAppDebugMode) {
			Map<String, ?> allPrefs = prefs.getAll();
			for (String key : allPrefs.keySet()) {
				String prefMessage = "Preference: " + key + " = " + allPrefs.get(key).toString();
				Logger2.logVerbose();
			}
		}

	}

	public static void logStatus() {
		Logger2.reportVerbose();
	}

	public static void noOp() {
	}

	/**
	 * Only the first call persists the flag, invalidates the map cache, switches screens and posts
	 * the news item. database must be non-null.
	 */
	public static void enableMapEditor() {
		if (mapEditorEnabled) {
			// map editor already enabled, noop
			Logger2.logDebug();
		} else {
			Logger2.logInfo();
			mapEditorEnabled = true;
			// The flag is saved before the cache and database work, so the stored setting is
			// already true while those steps run.
			AppConfig.prefs.edit().putBoolean("MAP_EDITOR_ENABLED", mapEditorEnabled).commit();
			MapManager.invalidateMapCache();
			database.runDbScript(StringIds.mapEditor);
			// A null caller makes launchNews start the screen from appContext with the new-task
			// flag.
			launchNews(null, appContext.getString(StringIds.mapEditorNewsText), appContext.getString(StringIds.mapEditorNewsTitle), null, appContext.getString(StringIds.mapEditorNewsLink));
		}
	}

	/**
	 * gameHost, bitmapCache, random, motdJson and the setting fields keep their values; only the
	 * references below are reset.
	 */
	public static void clearState() {
		prefs = null;
		session = null;
		tutorials = null;
		eventHooks = null;
		// The player is released before its reference is dropped, because once the field is null
		// it can no longer be reached here.
		if (musicPlayer != null) {
			musicPlayer.release();
		}
		musicPlayer = null;
		database = null;
		layoutInflater = null;
		appContext = null;

	}
}
