/*
 * Checks the music player that AppConfig owns, as seen from the start screen: the audio toggle,
 * the track list menu and pausing on leave. Each test starts from a start screen built with the
 * tutorial off. playing reads the player's private mediaPlayer field by reflection, so a player
 * with no MediaPlayer counts as not playing; ScreensTest uses it too.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.ListView;

import info.tmouse.music.TrackListActivity;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.startActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MusicTest extends AppTestBase {

	private ActivityController<startActivity> controller;

	@Before
	public void openStartScreen() {
		AppConfig.tutorialEnabled = false;
		// No map-server session: its answer, coming while resumed, would set suppressPause.
		AppConfig.sessionStarted = true;
		controller = Robolectric.buildActivity(startActivity.class).setup();
	}

	private static MediaPlayer player() {
		// The name must match the private field in the music player class, or the lookup fails.
		return ReflectionHelpers.getField(AppConfig.getMusicPlayer(), "mediaPlayer");
	}

	static boolean playing() {
		return player() != null && player().isPlaying();
	}

	@Test
	public void soundButtonTurnsTheMusicOffAndOnAgain() {
		ImageButton button = controller.get().findViewById(R.id.btnToggleAudio);
		assertTrue(playing());
		button.performClick();
		assertFalse(playing());
		// A default of true would pass through if nothing were written, so this proves that false
		// was stored.
		assertFalse(AppConfig.prefs.getBoolean("PLAY_MUSIC", true));
		assertEquals(R.drawable.sound_off, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertTrue(playing());
		assertTrue(AppConfig.prefs.getBoolean("PLAY_MUSIC", false));
		assertEquals(R.drawable.sound_on, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void musicMenuListsTheTracksAndPlaysTheChosenOne() {
		shadowOf(controller.get()).clickMenuItem(R.id.menuItemMusic);
		// The track list is built from the intent that the menu click started.
		ListView list = Robolectric.buildActivity(TrackListActivity.class,
				shadowOf(controller.get()).getNextStartedActivity()).setup().get().getListView();
		// The start screen is paused, as it would be when the list covers it; the chosen track
		// must play regardless.
		controller.pause();
		MediaPlayer first = player();
		assertEquals(3, list.getCount());
		assertEquals("spark.wav", list.getItemAtPosition(2));
		// Clicking position 2 replaces the MediaPlayer with a new instance playing spark.wav and
		// records index 2 as the current track.
		list.performItemClick(null, 2, 2);
		assertTrue(playing());
		assertNotSame(first, player());
		assertEquals(2, AppConfig.getMusicPlayer().getTrackIndex());
	}

	@Test
	public void leavingPausesTheMusicUnlessAButtonOpensAScreen() {
		controller.pause();
		assertFalse(playing());
		controller.resume();
		assertTrue(playing());
		// After a button has opened another screen, the pause that follows leaves the music
		// playing.
		controller.get().findViewById(R.id.btnHelp).performClick();
		controller.pause();
		assertTrue(playing());
	}
}
