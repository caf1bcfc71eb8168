package info.tmouse.tmlazor;

import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric runs the real App for every test, in one process: the statics that a real start would
 * find fresh are put back after each test, before the next App starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void hostMediaInfo() {
		// The host's part for the media player: it knows the music tracks (half a second each).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@After
	public void resetStatics() {
		MapManager.invalidateMapCache();
		AppConfig.sessionStarted = false;
		AppConfig.motdJson = null;
		AppConfig.inAppDebugMode = false;
		AppConfig.tutorialEnabled = true;
		AppConfig.playMusic = true;
		AppConfig.installationMsgSent = false;
		AppConfig.installBonusReceived = false;
		AppConfig.mapEditorEnabled = false;
		AppConfig.adsEnabled = true;
	}
}
