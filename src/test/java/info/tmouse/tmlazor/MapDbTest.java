/*
 * Exercises MapManager and AppConfig.database together on the first shipped map set, which has
 * four maps. The tests cover edits to a loaded TileMap surviving saveMap, deletion removing a map
 * from both the index and the set, getNextIncompleteMap searching forward from a given map and
 * wrapping round, and onCreate rebuilding the database after the bonus script. complete marks a
 * head done and saves it so later MapManager lookups see it.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.map.TileMap;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.enigma.R;

import java.util.ArrayList;
import java.util.UUID;

import org.junit.Test;

/**
 * The map DB under MapManager: saving, deleting, the next incomplete map and the wipe.
 */
public class MapDbTest extends AppTestBase {

	private static final UUID FIRST_SET = UUID.fromString("5a0c1d2e-0000-4000-8000-000000000001");

	@Test
	public void savedMapKeepsItsPlaceAndTilesUntilDeleted() {
		MapHead second = (MapHead) MapManager.getMapSetByUuid(FIRST_SET).getMaps().get(1);
		TileMap map = AppConfig.database.loadMap(second.getId());
		// The second map holds a splitter at (3,3); clearing it there before placing it at (2,1)
		// leaves (3,3) empty on reload.
		Tile splitter = map.getTile(3, 3);
		map.clearTile(splitter);
		map.setTile(splitter, new Coords(2, 1));
		map.name = "Renamed";
		assertTrue(MapManager.saveMap(map));

		// After the save, the renamed head is still at index 1 and the count is still four, so
		// saving updated the map in place.
		ArrayList maps = MapManager.getMapSetByUuid(FIRST_SET).getMaps();
		assertEquals("Renamed", ((MapHead) maps.get(1)).name);
		assertEquals(4, maps.size());
		TileMap loaded = AppConfig.database.loadMap(second.getId());
		assertEquals(TileType.SPLITTER_T, loaded.getTile(2, 1).getType());
		assertEquals(TileType.EMPTY, loaded.getTile(3, 3).getType());

		// After the delete, the id check fails, loadMap returns null and the set shrinks from four
		// maps to three.
		MapManager.deleteMap(second);
		assertFalse(MapManager.isMapInDb(second.getId()));
		assertNull(AppConfig.database.loadMap(second.getId()));
		assertEquals(3, MapManager.getMapSetByUuid(FIRST_SET).getMaps().size());
	}

	@Test
	public void nextIncompleteMapWrapsRoundThenTheSetIsDone() {
		ArrayList maps = MapManager.getMapSetByUuid(FIRST_SET).getMaps();
		// Maps 0 and 2 are done, so the search from the third map moves forward to index 3.
		complete((MapHead) maps.get(0));
		complete((MapHead) maps.get(2));
		UUID third = ((MapHead) maps.get(2)).getId();
		assertEquals(((MapHead) maps.get(3)).getId(), MapManager.getNextIncompleteMap(FIRST_SET, third).getId());
		complete((MapHead) maps.get(3));
		// With index 3 done too, the search runs past the end and wraps back to index 1; once all
		// four are done it returns null.
		assertEquals(((MapHead) maps.get(1)).getId(), MapManager.getNextIncompleteMap(FIRST_SET, third).getId());
		complete((MapHead) maps.get(1));
		assertNull(MapManager.getNextIncompleteMap(FIRST_SET, third));
		// a finished set opens the map editor's own set
		assertTrue(MapManager.isMapSetInDb(UUID.fromString("5a0c1d2e-0000-4000-8000-000000000003")));
	}

	@Test
	public void wipeResetsScoresAndKeepsOnlyTheAppsSets() {
		// The first map is completed and the bonus set is added, then onCreate runs on the
		// writable database. Afterwards the first set's first map is incomplete again and only two
		// sets remain, so scores and the bonus set are both gone.
		complete(MapManager.getFirstIncompleteMap());
		AppConfig.database.runDbScript(R.string.db_onBonus_Maps_TMLazor);
		AppConfig.database.onCreate(AppConfig.database.getWritableDatabase());

		assertEquals("5a0c1d2e-0000-4000-8000-000000000101", MapManager.getFirstIncompleteMap().getId().toString());
		ArrayList sets = MapManager.getMapSets();
		assertEquals(2, sets.size());
		assertEquals("Colours", ((MapSet) sets.get(1)).getName());
	}

	private static void complete(MapHead map) {
		map.score.completed = true;
		MapManager.saveMapHead(map);
	}
}
