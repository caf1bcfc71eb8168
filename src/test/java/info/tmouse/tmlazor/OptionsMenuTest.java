/*
 * Clicks each options menu item on a start screen from ScreensTest.start, which has already
 * consumed the intro intent. Each test checks the intent an item starts or the message it shows.
 * click performs a menu click through the shadow and returns the next started intent, or null when
 * the item started nothing.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import info.tmouse.music.TrackListActivity;
import info.tmouse.tmlazor.core.NewsShowActivity;
import info.tmouse.tmlazor.core.map.MapConfigurationActivity;
import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.TutorialActivity;
import info.tmouse.tmlazor.enigma.startActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OptionsMenuTest extends AppTestBase {

	private startActivity start;

	@Before
	public void openStartScreen() {
		start = ScreensTest.start().get();
	}

	private Intent click(int id) {
		shadowOf(start).clickMenuItem(id);
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void itemsOpenTheirScreens() {
		// The create flag travels as the string "true", not as a boolean extra.
		Intent create = click(R.id.menuItemCreateNewMap);
		assertEquals(MapConfigurationActivity.class.getName(), create.getComponent().getClassName());
		assertEquals("true", create.getStringExtra("tlaser.INTENT_CREATE_NEW_MAP"));
		assertEquals(TrackListActivity.class.getName(), click(R.id.menuItemMusic).getComponent().getClassName());
		Intent help = click(R.id.menuItemHelp);
		assertEquals(TutorialActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(1, help.getIntExtra("tlaser.INTENT_TUTORIAL_ID", 0));
	}

	@Test
	public void wipeDbPutsBackTheAppsOwnMaps() {
		// A freshly built menu hides the wipe item; ScreensTest shows it becoming visible after
		// the debug-mode preference is checked.
		RoboMenu menu = new RoboMenu(start);
		start.onCreateOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.menuItemWipeDB).isVisible());
		// The set count is taken before the bonus script runs, so the wipe must bring the count
		// back to it.
		int sets = MapManager.getMapSets().size();
		AppConfig.database.runDbScript(R.string.db_onBonus_Maps_TMLazor);
		MapHead first = MapManager.getFirstIncompleteMap();
		first.score.completed = true;
		MapManager.saveMapHead(first);

		// Clicking through the shadow runs the item although it is hidden. Afterwards no Bonus set
		// remains and the same first map is incomplete again, so its completed score was reset.
		click(R.id.menuItemWipeDB);
		assertEquals(sets, MapManager.getMapSets().size());
		for (MapSet set : (Iterable<MapSet>) MapManager.getMapSets()) {
			assertFalse(set.getName().equals("Bonus"));
		}
		assertEquals(first.getId(), MapManager.getFirstIncompleteMap().getId());
	}

	@Test
	public void tellAFriendSendsThePromoOrToastsWhenNothingTakesIt() {
		Intent send = click(R.id.menuItemTweet);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(start.getString(R.string.text_promo_tell_a_friend), send.getStringExtra(Intent.EXTRA_TEXT));

		// With activity checking on, the shadow refuses the send intent because no activity
		// resolves it. Nothing is recorded, and the app shows its failure toast.
		shadowOf(start.getApplication()).checkActivities(true);
		assertNull(click(R.id.menuItemTweet));
		assertEquals(start.getString(R.string.text_tell_a_friend_failure), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsOpensTheLastStoredMotdOnly() {
		// With no stored message id, News starts nothing.
		assertNull(click(R.id.menuItemNews));

		// Only an id and a title are stored, so the news text extra comes back as an empty string.
		AppConfig.prefs.edit().putInt("MOTD_LAST_ID", 3).putString("PREFS_MOTD_TITLE", "Hello").commit();
		Intent news = click(R.id.menuItemNews);
		assertEquals(NewsShowActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("Hello", news.getStringExtra("tlaser.INTENT_NEWS_TITLE"));
		assertEquals("", news.getStringExtra("tlaser.INTENT_NEWS_TEXT"));
	}

	@Test
	public void itemWithoutBranchGivesMenuProblemDialog() {
		// btnHelp is a view id, not a menu item; the menu handler answers an id it has no branch
		// for with the "Menu problem" dialog.
		click(R.id.btnHelp);
		assertEquals("Menu problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
