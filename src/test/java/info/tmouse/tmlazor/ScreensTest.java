/*
 * Opens secondary screens from the start screen and checks what they display: player stats,
 * preferences, credits and the tutorial. Other tests share the static helpers. start builds the
 * start screen and discards the intro intent, opened builds whichever activity was started last
 * from its intent, content returns an activity's root view, and text reads a TextView.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import info.tmouse.tmlazor.core.PreferencesActivity;
import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.startActivity;

import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class ScreensTest extends AppTestBase {

	/** The start screen, past the first-runs intro it opens. */
	static ActivityController<startActivity> start() {
		ActivityController<startActivity> start = Robolectric.buildActivity(startActivity.class).setup();
		// The launch queues the intro intent; reading it here keeps it from being mistaken for the
		// result of a later click.
		shadowOf(start.get()).getNextStartedActivity();
		return start;
	}

	/** Builds the screen that the activity started last. */
	static Activity opened(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is loaded by name from the intent's component and cast to an Activity class
		// without a check.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();
	}

	static View content(Activity activity) {
		// The first child of android.R.id.content is the view the activity set, which is reached
		// this way for screens whose root has no id of its own.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void playerShowsNameAndProgress() throws Exception {
		// One map is completed before the start screen exists, so the stats show 1 done both
		// overall and for the first set.
		MapHead first = MapManager.getFirstIncompleteMap();
		first.score.completed = true;
		MapManager.saveMapHead(first);
		startActivity start = start().get();
		start.findViewById(R.id.btnPlayerStats).performClick();

		String shown = ((TextView) content(opened(start))).getText().toString();
		assertTrue(shown, shown.contains("Player: Anon"));
		assertTrue(shown, shown.contains("Maps completed: 1 of "));
		assertTrue(shown, shown.contains("First steps: 1 of "));
	}

	@Test
	public void changedPreferencesTakeEffectOnReturn() throws Exception {
		AppConfig.tutorialEnabled = false;
		ActivityController<startActivity> start = start();
		assertTrue(MusicTest.playing());
		start.get().findViewById(R.id.btnPreferences).performClick();
		// The checkboxes are changed while the start screen is paused; its pause and resume then
		// bring the changes into effect. Music stops, the toggle shows the off icon, and the wipe
		// item appears in a newly built menu.
		PreferencesActivity preferences = (PreferencesActivity) opened(start.get());
		((CheckBoxPreference) preferences.findPreference("PLAY_MUSIC")).setChecked(false);
		((CheckBoxPreference) preferences.findPreference("IN_APP_DEBUG_MODE_SETTING")).setChecked(true);
		start.pause().resume();

		assertFalse(AppConfig.playMusic);
		assertFalse(MusicTest.playing());
		assertEquals(R.drawable.sound_off, shadowOf(((ImageButton) start.get().findViewById(R.id.btnToggleAudio))
				.getDrawable()).getCreatedFromResId());
		RoboMenu menu = new RoboMenu(start.get());
		start.get().onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menuItemWipeDB).isVisible());
		((CheckBoxPreference) preferences.findPreference("PLAY_MUSIC")).setChecked(true);
		start.pause().resume();
		assertTrue(MusicTest.playing());
	}

	@Test
	public void creditsShowThePage() throws Exception {
		startActivity start = start().get();
		shadowOf(start).clickMenuItem(R.id.menuItemCredits);

		WebView page = (WebView) content(opened(start));
		assertEquals("file:///android_asset/credits.html", shadowOf(page).getLastLoadedUrl());
		// Using end of input as the delimiter makes next return the whole asset.
		assertTrue(new Scanner(start.getAssets().open("credits.html")).useDelimiter("\\Z").next().contains("TM Lazor Enigma"));
	}

	@Test
	public void tutorialWrapsAndOneScreenModeHidesNextPrev() throws Exception {
		startActivity start = start().get();
		start.findViewById(R.id.btnHelp).performClick();
		Activity tutorial = opened(start);
		assertEquals("The goal", text(tutorial, R.id.tvTutorialTitle));
		// Prev on the first page wraps to the last page, and next wraps back to the first.
		tutorial.findViewById(R.id.btnTutorialPrev).performClick();
		assertEquals("Map sets", text(tutorial, R.id.tvTutorialTitle));
		tutorial.findViewById(R.id.btnTutorialNext).performClick();
		assertEquals("The goal", text(tutorial, R.id.tvTutorialTitle));

		// A tutorial opened by id shows only that page: next and prev are gone, and close finishes
		// it.
		AppConfig.getTutorials().startTutorialWithId(start, 4);
		Activity single = opened(start);
		assertEquals("Mirrors", text(single, R.id.tvTutorialTitle));
		assertTrue(text(single, R.id.tvTutorialText).startsWith("A mirror"));
		assertEquals(View.GONE, single.findViewById(R.id.btnTutorialNext).getVisibility());
		assertEquals(View.GONE, single.findViewById(R.id.btnTutorialPrev).getVisibility());
		single.findViewById(R.id.btnTutorialClose).performClick();
		assertTrue(single.isFinishing());
	}
}
