package info.tmouse.tmlazor.core;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Edits the settings that AppConfig.loadSettings reads, in the default shared preferences; the
 * start screen reads them again when it resumes. Each shows the value in use until it is changed.
 * ADS_ENABLED is left out: only the no-ads purchase turns ads off.
 */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.reportVerbose();
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		add(screen, new EditTextPreference(this), "PLAYER_NAME", "Player name", AppConfig.playerName);
		add(screen, new CheckBoxPreference(this), "PLAY_MUSIC", "Play music", AppConfig.playMusic);
		add(screen, new CheckBoxPreference(this), "TUTORIAL_ENABLED", "Tutorial on first runs", AppConfig.tutorialEnabled);
		add(screen, new CheckBoxPreference(this), "ANIMATE_LAZOR_BEAMS", "Animate laser beams", AppConfig.animateLazorBeams);
		add(screen, new CheckBoxPreference(this), "KEEP_SCREEN_ON", "Keep screen on", AppConfig.keepScreenOn);
		add(screen, list(new String[] { "0", "1", "2" }), "GRID_LINES_TYPE", "Grid lines type", "" + AppConfig.gridLinesType);
		add(screen, list(new String[] { "1", "2" }), "ADS_TYPE", "Ads type", "" + AppConfig.adsType);
		add(screen, new CheckBoxPreference(this), "ENABLE_OPENFEINT", "OpenFeint", AppConfig.openFeintEnabled);
		add(screen, new CheckBoxPreference(this), "MAP_EDITOR_ENABLED", "Map editor enabled", AppConfig.mapEditorEnabled);
		add(screen, new CheckBoxPreference(this), "INSTALLATION_MSG_SENT", "Installation message sent", AppConfig.installationMsgSent);
		add(screen, new CheckBoxPreference(this), "TLAZOR_INSTALL_BONUS_RECEIVED", "TM Lazor bonus received", AppConfig.installBonusReceived);
		add(screen, new CheckBoxPreference(this), "IN_APP_DEBUG_MODE_SETTING", "Debug mode", AppConfig.inAppDebugMode);
		setPreferenceScreen(screen);
	}

	/**
	 * A list whose entries are its values.
	 */
	private ListPreference list(String[] values) {
		ListPreference preference = new ListPreference(this);
		preference.setEntries(values);
		preference.setEntryValues(values);
		return preference;
	}

	/**
	 * The value in use is the default, so a key not stored yet shows it.
	 */
	private void add(PreferenceScreen screen, Preference preference, String key, String title, Object value) {
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDefaultValue(value);
		screen.addPreference(preference);
	}
}
