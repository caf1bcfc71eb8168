/*
 * Covers the Play button, which goes from the start screen through MapManager's first-incomplete
 * lookup, and the bonus set granted when the info.tmouse.tlazor package is installed. The first
 * test writes scores straight to the database, so it invalidates the map cache before pressing
 * Play again.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import info.tmouse.tmlazor.core.NewsShowActivity;
import info.tmouse.tmlazor.core.map.MapActivity;
import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.startActivity;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The Play button and the install bonus, from the start screen.
 */
public class PlayTest extends AppTestBase {

	@Test
	public void playOpensTheFirstIncompleteMapUntilAllAreDone() {
		startActivity activity = Robolectric.buildActivity(startActivity.class).setup().get();
		activity.findViewById(R.id.btnPlayNextMap).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("5a0c1d2e-0000-4000-8000-000000000101", intent.getStringExtra("tlaser.MAP_UUID"));

		// saveScore writes around MapManager, which is why invalidateMapCache follows; the button
		// must see every map as done.
		for (Object set : MapManager.getMapSets()) {
			for (Object map : ((MapSet) set).getMaps()) {
				((MapHead) map).score.completed = true;
				AppConfig.database.saveScore(((MapHead) map).score);
			}
		}
		MapManager.invalidateMapCache();
		// Clearing makes the null check refer to the second click only: with all maps done, a
		// toast replaces the launch.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.btnPlayNextMap).performClick();
		assertEquals(activity.getString(R.string.text_all_maps_completed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void installedTlazorGivesTheBonusSet() {
		// The package is registered before the start screen is built, so its setup finds it. The
		// bonus set then appears in a news screen, is stored in the database and is remembered in
		// the preferences.
		PackageInfo tlazor = new PackageInfo();
		tlazor.packageName = "info.tmouse.tlazor";
		tlazor.applicationInfo = new ApplicationInfo();
		tlazor.applicationInfo.packageName = tlazor.packageName;
		shadowOf(AppConfig.appContext.getPackageManager()).installPackage(tlazor);

		startActivity activity = Robolectric.buildActivity(startActivity.class).setup().get();
		Intent news = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsShowActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("Bonus maps", news.getStringExtra("tlaser.INTENT_NEWS_TITLE"));
		assertTrue(MapManager.isMapSetInDb(UUID.fromString("5a0c1d2e-0000-4000-8000-000000000002")));
		assertTrue(AppConfig.prefs.getBoolean("TLAZOR_INSTALL_BONUS_RECEIVED", false));
	}
}
