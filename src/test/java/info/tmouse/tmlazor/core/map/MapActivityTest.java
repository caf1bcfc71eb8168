/*
 * Drives MapActivity under Robolectric with real touch events and clicks, then checks the map's
 * tiles, the score saved in the database and the screens the activity starts. The static helpers
 * are shared with the editor tests. open builds a screen from an intent. start reaches MapActivity
 * through MapManager, as the app does. cell finds a map cell's view, and touch, drag and longPress
 * send motion events at view centres. open, drag and longPress end by idling the main looper, so
 * posted work has run before the next assertion.
 */
package info.tmouse.tmlazor.core.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import info.tmouse.tmlazor.AppTestBase;
import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.MapSetsListActivity;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.startActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapActivityTest extends AppTestBase {

	/**
	 * The tests expect both ids to exist already. SET is a map set, and ONE_MIRROR is a map that
	 * opens with a lazor at row 0, column 0 facing E and a mirror at row 2, column 0 facing SW.
	 */
	static final UUID SET = UUID.fromString("5a0c1d2e-0000-4000-8000-000000000001");
	static final UUID ONE_MIRROR = UUID.fromString("5a0c1d2e-0000-4000-8000-000000000101");

	/** Builds the screen that the intent names and lets its first frames run. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// setup has already laid the views out, so touch positions are valid; the idle runs what
		// the screen posted in its first second.
		idle(1000);
		return activity;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static View cell(MapActivity activity, int row, int col) {
		// Expects the parent of the laser layer to hold one child per cell in row-major order,
		// starting at index 0; on a 3-column map, row 2, column 0 is child 2*3+0 = 6.
		return ((ViewGroup) activity.laserLayerView.getParent()).getChildAt(row * activity.map.getCols() + col);
	}

	static void touch(Activity activity, int action, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Down time, event time and meta state are all 0, and the point is the view's centre in
		// window coordinates, which is what dispatchTouchEvent on the activity takes.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
	}

	/** Presses on one view, moves to another and lifts there. */
	static void drag(Activity activity, View from, View to) {
		touch(activity, MotionEvent.ACTION_DOWN, from);
		touch(activity, MotionEvent.ACTION_MOVE, to);
		touch(activity, MotionEvent.ACTION_UP, to);
		idle(1000);
	}

	static void longPress(Activity activity, View view) {
		touch(activity, MotionEvent.ACTION_DOWN, view);
		// Holding for a second before the lift is what the tests rely on to count as a long press,
		// which turns a tile in play and opens tile configuration in the editor.
		idle(1000);
		touch(activity, MotionEvent.ACTION_UP, view);
		idle(1000);
	}

	/** Opens the map through MapManager, in play or in the editor. */
	static MapActivity start(UUID mapId, boolean edit) {
		// A bare activity is enough as the launcher; MapManager's intent is read back from its
		// shadow, so the extras come exactly as the app builds them.
		Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
		if (edit) {
			MapManager.startMapEditor(parent, mapId);
		} else {
			MapManager.startMapActivity(parent, mapId);
		}
		return open(MapActivity.class, shadowOf(parent).getNextStartedActivity());
	}

	@Test
	public void playingOneMirrorToItsSolutionSavesTheScoreAndOpensTheNextMap() {
		// The extra empty map gives SET a second entry; the head at index 1 is the map the Next
		// button is expected to open.
		MapManager.saveMap(new TileMap(UUID.randomUUID(), SET, 3, 3));
		UUID next = ((MapHead) MapManager.getMapSetByUuid(SET).getMaps().get(1)).getId();
		// With the tutorial off, the play button is expected to open ONE_MIRROR itself.
		AppConfig.prefs.edit().putBoolean("TUTORIAL_ENABLED", false).commit();
		startActivity start = Robolectric.buildActivity(startActivity.class).setup().get();
		start.findViewById(R.id.btnPlayNextMap).performClick();
		MapActivity activity = open(MapActivity.class, shadowOf(start).getNextStartedActivity());
		assertEquals(ONE_MIRROR, activity.map.getId());

		// Moving the mirror from the bottom-left to the top-right corner is expected to complete
		// the laser path.
		drag(activity, cell(activity, 2, 0), cell(activity, 0, 2));

		assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
		assertTrue(AppConfig.database.loadMap(ONE_MIRROR).score.completed);
		((ViewGroup) activity.overlayView).getChildAt(1).performClick();
		// getChildAt(1) of the overlay is taken as its Next button: it must start MapActivity for
		// the next map and finish this one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(next.toString(), intent.getStringExtra("tlaser.MAP_UUID"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyMarkedUnlockedTilesMoveOntoEmptyCellsOrTurn() {
		MapActivity activity = start(ONE_MIRROR, false);
		// Both tiles are kept so assertSame can show that no tile left its cell.
		Tile lazor = activity.map.getTile(0, 0);
		Tile mirror = activity.map.getTile(2, 0);
		drag(activity, cell(activity, 0, 0), cell(activity, 1, 1));
		longPress(activity, cell(activity, 0, 0));
		drag(activity, cell(activity, 2, 0), cell(activity, 2, 2));
		mirror.locked = true;
		drag(activity, cell(activity, 2, 0), cell(activity, 1, 0));
		longPress(activity, cell(activity, 2, 0));
		assertSame(lazor, activity.map.getTile(0, 0));
		assertSame(mirror, activity.map.getTile(2, 0));
		// All blocked attempts left E and SW unchanged: the lazor dragged and long-pressed, the
		// mirror dragged onto (2,2), and the mirror locked while dragged and long-pressed.
		assertEquals(Direction.E, lazor.getDirection());
		assertEquals(Direction.SW, mirror.getDirection());

		mirror.locked = false;
		longPress(activity, cell(activity, 2, 0));
		// Once unlocked, a single long press turns the mirror one step, SW to W.
		assertEquals(Direction.W, mirror.getDirection());
		assertEquals(View.VISIBLE, activity.laserLayerView.getVisibility());
		// held past the long-press delay, but over another cell: a move, no turn
		touch(activity, MotionEvent.ACTION_DOWN, cell(activity, 2, 0));
		// The cell under the finger changes before the hold time passes.
		touch(activity, MotionEvent.ACTION_MOVE, cell(activity, 1, 1));
		idle(1000);
		touch(activity, MotionEvent.ACTION_UP, cell(activity, 1, 1));
		assertSame(mirror, activity.map.getTile(1, 1));
		assertEquals(Direction.W, mirror.getDirection());
		assertEquals(TileType.EMPTY, activity.map.getTile(2, 0).getType());
		assertEquals(View.GONE, activity.overlayView.getVisibility());
	}

	@Test
	public void aSolvedMapShowsTheOverlayOnlyInPlayAndConfirmFalseOnlyHidesIt() {
		// A 1x2 map with a lazor facing E into a receiver is solved the moment it opens.
		TileMap solved = new TileMap(UUID.randomUUID(), SET, 1, 2);
		solved.setTile(Tile.getFactory().create(TileType.LAZOR, Direction.E, null), new Coords(0, 0));
		solved.setTile(Tile.getFactory().create(TileType.WIN_RECEIVER_SPHERE, Direction.N, null), new Coords(0, 1));
		MapManager.saveMap(solved);

		MapActivity editor = start(solved.getId(), true);
		assertEquals(View.GONE, editor.overlayView.getVisibility());
		// The editor neither shows the overlay nor records a score for a solved map.
		assertFalse(AppConfig.database.loadMap(solved.getId()).score.completed);

		MapActivity activity = start(solved.getId(), false);
		assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
		assertTrue(AppConfig.database.loadMap(solved.getId()).score.completed);
		// confirm(false) must only hide the overlay: no screen starts and the activity stays open.
		activity.confirm(false);
		idle(1000);
		assertEquals(View.GONE, activity.overlayView.getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// with no laser or receiver, nothing is solved
		TileMap empty = new TileMap(UUID.randomUUID(), SET, 1, 2);
		MapManager.saveMap(empty);
		assertEquals(View.GONE, start(empty.getId(), false).overlayView.getVisibility());
		assertFalse(AppConfig.database.loadMap(empty.getId()).score.completed);
	}

	@Test
	public void solvingTheLastMapOfASetShowsTheSetListAndItsNewsOnlyOnce() {
		UUID set = UUID.randomUUID();
		// A new set holding only this map, so solving it finishes the set.
		AppConfig.database.saveMapSet(set, "Last");
		// Makes MapManager read the set just saved to the database.
		MapManager.invalidateMapSetCache();
		TileMap solved = new TileMap(UUID.randomUUID(), set, 1, 2);
		solved.setTile(Tile.getFactory().create(TileType.LAZOR, Direction.E, null), new Coords(0, 0));
		solved.setTile(Tile.getFactory().create(TileType.WIN_RECEIVER_SPHERE, Direction.N, null), new Coords(0, 1));
		MapManager.saveMap(solved);

		MapActivity activity = start(solved.getId(), false);
		activity.confirm(true);
		// the latest first: the set-finished news over the map-set list
		assertEquals("Map set finished", shadowOf(activity).getNextStartedActivity().getStringExtra("tlaser.INTENT_NEWS_TITLE"));
		assertEquals(MapSetsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clearNextStartedActivities();

		// Confirming the same finished set a second time is expected to start nothing at all.
		MapActivity again = start(solved.getId(), false);
		again.confirm(true);
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
