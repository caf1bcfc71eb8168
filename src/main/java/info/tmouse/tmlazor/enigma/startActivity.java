/*
 * Runs the start menu screen. onCreate wires the menu buttons, applies fonts and the version
 * label, hides the map editor outside debug mode, and runs one-time install, session and bonus
 * steps; onResume then either starts the tutorial or shows any pending message of the day, resumes
 * music and refreshes button images and text. suppressPause is shared between click handlers,
 * onResume and onPause so music keeps playing when this screen hands over to another one, and
 * needsRefresh carries a message of the day that arrived while the screen was not resumed.
 */
package info.tmouse.tmlazor.enigma;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import info.tmouse.tmlazor.core.AppInfo;
import info.tmouse.tmlazor.core.DeviceInfo;
import info.tmouse.tmlazor.core.LogEvent;
import info.tmouse.tmlazor.core.ProgressCallback;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.enigma.billing.TMBillingActivity;

import java.io.IOException;

/**
 * Launch activity for the application. Primary menu UI.
 * 
 */
public class startActivity extends Activity implements
		ProgressCallback {
	/**
	 * Set before leaving for another screen so the following onPause skips pausing music; onResume
	 * clears it each time.
	 */
	boolean suppressPause = false;
	/**
	 * True between onResume and onPause; onRequestDone uses it to decide whether the message of
	 * the day can be shown now.
	 */
	private boolean resumed = false;
	/**
	 * Set when onRequestDone fires while the screen is not resumed, so the next onResume shows the
	 * message of the day instead.
	 */
	private boolean needsRefresh = false;
	/**
	 * Set by onCreate for early runs with the tutorial enabled; onResume consumes it once.
	 */
	private boolean showIntro = false;
	int counter = 0;
	/**
	 * Names of the music tracks, and the index of the one playing.
	 */
	String[] tracks = AppConfig.getMusicPlayer().getTracks();
	/**
	 * Refreshed from the music player on each onResume that does not start the tutorial.
	 */
	int trackIndex = 0;

	/**
	 * Called by the buttons that open another screen, so the music keeps playing while that screen
	 * takes over.
	 */
	final void buttonClick() {
		this.suppressPause = true;
	}
		
	/**
	 * Reads AppConfig.playMusic at call time; onResume calls it to bring the toggle image in line
	 * with the flag.
	 */
	final void updateSoundButton() {
		if (AppConfig.playMusic) {
			((ImageButton) findViewById(R.id.btnToggleAudio))
					.setImageResource(R.drawable.sound_on);
		} else {
			((ImageButton) findViewById(R.id.btnToggleAudio))
					.setImageResource(R.drawable.sound_off);
		}
	}

	@Override
	public final void onNotified(final int requestNumber) {
	}

	@Override
	public final void onRequestDone(final int requestNumber) {
		Logger2.logInfo();

		/*
		 * Only show the MOTD if we are resumed, otherwise refresh MOTD on first
		 * page showing.
		 */
		if (this.resumed) {

			/*
			 * Don't pause music
			 */
			this.suppressPause = true;

			AppConfig.showMotd(this);
		} else {
			Logger2.reportVerbose();
			needsRefresh = true;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.reportVerbose();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Only btnOpenFeint is checked for null; any other missing button throws into the catch
		// below, which skips the remaining listeners but lets the rest of onCreate run.
		try {

			if (findViewById(R.id.btnOpenFeint) == null) {
				Logger2.reportError();
			} else {
				findViewById(R.id.btnOpenFeint)
						.setOnClickListener(new StartScreenOpenFeintListener(this));
			}

			findViewById(R.id.btnPlayNextMap)
					.setOnClickListener(new StartScreenNextMapListener(this));

			findViewById(R.id.btnMapList)
					.setOnClickListener(new StartScreenMapListListener(this));

			findViewById(R.id.btnPlayerStats)
					.setOnClickListener(new StartScreenPlayerListener(this));

			findViewById(R.id.btnToggleAudio)
					.setOnClickListener(new StartScreenMusicToggleListener(this));

			findViewById(R.id.btnCreateNewMap)
					.setOnClickListener(new StartScreenCreateMapListener(this));

			findViewById(R.id.btnOnlineMaps)
					.setOnClickListener(new StartScreenOnlineMapsListener(this));
			findViewById(R.id.btnRemoveAds)
					.setOnClickListener(new StartScreenRemoveAdsListener(this));

			findViewById(R.id.btnPreferences)
					.setOnClickListener(new StartScreenSettingsListener(this));
			findViewById(R.id.btnHelp)
					.setOnClickListener(new StartScreenHelpListener(this));

		} catch (Exception e) {
			String msg = "Crash setting up button handlers. " + e.getMessage();
			Logger2.logError();
			AppConfig.showToastResource(R.string.text_major_app_error_message_tell_us);
		}

		// -------------------------------------------------------
		// List all the bundled font files
		// -------------------------------------------------------
		AssetManager assetManager = getApplicationContext().getAssets();
		// If listing fails, fontFiles stays null.
		try {
			fontFiles = assetManager.list("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Typefaces are applied only when they are loaded; otherwise the layout's own fonts
		// remain.
		if (null != AppConfig.secondaryTypeface) {
			((TextView) findViewById(R.id.tvTitle))
					.setTypeface(AppConfig.secondaryTypeface);
		}
		if (null != AppConfig.primaryTypeface) {

			((Button) findViewById(R.id.btnPlayNextMap))
					.setTypeface(AppConfig.primaryTypeface);
			((Button) findViewById(R.id.btnOnlineMaps))
					.setTypeface(AppConfig.primaryTypeface);

			((Button) findViewById(R.id.btnMapList))
					.setTypeface(AppConfig.primaryTypeface);
			((Button) findViewById(R.id.btnRemoveAds))
					.setTypeface(AppConfig.primaryTypeface);

		}

		try {
			((TextView) findViewById(R.id.tvVersion)).setText("v"
					+ AppInfo.versionName);
		} catch (Exception e) {
			Logger2.logError();
		}

		/*
		 * Disable the map editor if debug is off
		 */

		if (!AppConfig.inAppDebugMode) {
			if (findViewById(R.id.btnCreateNewMap) != null) {
				findViewById(R.id.btnCreateNewMap)
						.setVisibility(View.GONE);
			}

		}

		/*
		 * Configure for current state of default map purchase
		 */
		TMBillingActivity.toggleDefaultMapMode();

		/*
		 * Do message for proper first install flow and show bonus screen if
		 * needed
		 */
		if (!AppConfig.installationMsgSent) {
			// Runs only while the flag is unset; the field and the INSTALLATION_MSG_SENT pref
			// written below record the send.
			Logger2.logDebug();
			AppConfig.getSession().trackEvent(LogEvent.GAME_INSTALLED, "X");

			AppConfig.installationMsgSent = true;
			AppConfig.prefs.edit().putBoolean("INSTALLATION_MSG_SENT", true)
					.commit();
		}
		if (AppConfig.sessionEnabled) {
			// sessionStarted keeps startSession from running again while it stays true.
			if (!AppConfig.sessionStarted) {
				Logger2.logDebug();
				AppConfig.getSession().startSession(this);
				AppConfig.sessionStarted = true;
			}
		}
		// Once installBonusReceived is true this block is skipped. When the other package is
		// installed, news is shown, the award tracked, the bonus script run and the flag saved,
		// and onCreate returns early, so showIntro is not set on that launch.
		if (!AppConfig.installBonusReceived) {
			if (AppConfig.isPackageInstalled("info.tmouse.tlazor")) {
				Logger2.logInfo();
				this.suppressPause = true;
				AppConfig.launchNews(
						this,
						AppConfig.appContext
								.getString(R.string.text_bonus_for_tmlazor_installation),
						AppConfig.appContext
								.getString(R.string.text_bonus_for_tmlazor_installation_title),
						null, null);

				Logger2.logInfo();
				AppConfig.getSession().trackEvent(LogEvent.AWARD, "TM.Lazor Bonus");
				AppConfig.database
						.runDbScript(R.string.db_onBonus_Maps_TMLazor);

				AppConfig.installBonusReceived = true;
				AppConfig.prefs
				.edit()
				.putBoolean("TLAZOR_INSTALL_BONUS_RECEIVED",
						AppConfig.installBonusReceived)
				.commit();
				return;
			} else {
				Logger2.logVerbose();
			}
		} else {
			Logger2.logVerbose();
		}
		
		// Run counts of 0, 1 or 2 qualify for the tutorial, if it is enabled.
		if (DeviceInfo.getRunCount() <3 && AppConfig.tutorialEnabled) {
			Logger2.logVerbose();
			this.showIntro = true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The player item is always hidden, and the database wipe item only shows in debug mode.
		MenuInflater inflater = new MenuInflater(getApplication());
		inflater.inflate(R.menu.mainmenu, menu);
		menu.findItem(R.id.menuItemPlayer).setVisible(false);
		if (!AppConfig.inAppDebugMode) {
			menu.findItem(R.id.menuItemWipeDB).setVisible(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Set before dispatching so that if the item opens another screen, the pause that follows
		// leaves music playing.
		this.suppressPause = true;
		AppConfig.getEventHooks().handleMenuItem(item, this);
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger2.reportVerbose();
		this.resumed = false;
		// Music pauses only when nothing has set suppressPause since the last onResume.
		if (!this.suppressPause) {
			AppConfig.getMusicPlayer().pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger2.reportVerbose();
		// Cleared on every resume, so a later pause stops the music unless something sets it
		// again.
		this.suppressPause = false;
		this.resumed = true;
		
		/*
		 * Show Intro if we have not done so and we are on first load
		 */
		if (this.showIntro) {
			// The tutorial path replaces the rest of the resume work, so music, game host update
			// and button refresh wait for a later resume.
			Logger2.logDebug();
			this.showIntro = false;
			this.suppressPause = true;
			AppConfig.getTutorials().startTutorial(this);
		} else {

			if (this.needsRefresh) {
				this.needsRefresh = false;
				this.suppressPause = true;
				Logger2.reportVerbose();
				AppConfig.showMotd(this);
			}

			AppConfig.getGameHost().update();
			trackIndex = AppConfig.getMusicPlayer().getTrackIndex();
			if (AppConfig.playMusic) {
				AppConfig.getMusicPlayer().play();
			}

			// Besides the sound toggle, btnRemoveAds text below reflects the DEFAULT_MAP_MODE
			// preference, using the unpurchased label when it is absent.
			updateSoundButton();

			/*
			 * Change button text on start screen if we have a default map
			 * purchased
			 */
			if (AppConfig.prefs.getBoolean("DEFAULT_MAP_MODE", false)) {
				((Button) findViewById(R.id.btnRemoveAds))
						.setText(getString(R.string.billing_remove_ads_button_purchased));
			} else {
				((Button) findViewById(R.id.btnRemoveAds))
						.setText(getString(R.string.billing_remove_ads_button));
			}
		}
	}

	/**
	 * Names of the files under the fonts asset folder, filled in onCreate.
	 */
	String[] fontFiles;

}
