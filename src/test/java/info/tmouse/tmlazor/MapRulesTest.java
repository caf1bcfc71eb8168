package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.map.TileColor;
import info.tmouse.tmlazor.core.map.TileMap;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.splitter.ColoredTile;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.enigma.R;

import java.util.HashMap;
import java.util.UUID;

import org.junit.Test;

/**
 * The shipped maps are solvable by the game's rules, and the tracing rules they rest on.
 */
public class MapRulesTest extends AppTestBase {

	/** Each map's known solution, by the end of its id: "mRCrc" moves a tile, "tRCn" turns it n steps. */
	private static final String[] SOLUTIONS = { "101 m2002", "102 m3321 t212", "103 m4321", "104 t412",
			"401 m2044", "402 m3421", "403 m4021 t212", "201 m1330" };

	@Test
	public void everyShippedMapIsUnsolvedAndItsSolutionSolvesIt() {
		HashMap<String, String> solutions = new HashMap<String, String>();
		for (String s : SOLUTIONS) {
			solutions.put(s.substring(0, 3), s.substring(4));
		}
		AppConfig.database.runDbScript(R.string.db_onBonus_Maps_TMLazor);
		int solved = 0;
		for (Object set : MapManager.getMapSets()) {
			for (Object head : ((MapSet) set).getMaps()) {
				String id = ((MapHead) head).getId().toString();
				TileMap map = AppConfig.database.loadMap(((MapHead) head).getId());
				map.startSimulation();
				assertTrue(id, map.isSolvable() && !map.isComplete());
				for (String step : solutions.get(id.substring(id.length() - 3)).split(" ")) {
					Tile tile = map.getTile(step.charAt(1) - '0', step.charAt(2) - '0');
					assertTrue(id, tile.marked);
					if (step.charAt(0) == 't') {
						tile.setDirection(Direction.rotate(step.charAt(3) - '0', tile.getDirection()));
					} else {
						Coords to = new Coords(step.charAt(3) - '0', step.charAt(4) - '0');
						assertEquals(id, TileType.EMPTY, map.getTile(to.row, to.col).getType());
						map.clearTile(tile);
						map.setTile(tile, to);
					}
				}
				map.startSimulation();
				assertTrue(id, map.isComplete());
				solved++;
			}
		}
		assertEquals(SOLUTIONS.length, solved);
	}

	@Test
	public void beamsPassFiltersMixAndHitReceivers() {
		TileMap map = new TileMap(UUID.randomUUID(), UUID.randomUUID(), 3, 4);
		put(map, TileType.LAZOR, Direction.E, 0, 0, TileColor.RED);
		// a laser without a receiver is no puzzle
		assertFalse(map.isSolvable());
		ColoredTile filter = (ColoredTile) put(map, TileType.FILTER, Direction.N, 0, 1, TileColor.GREEN);
		Tile win = put(map, TileType.WIN_RECEIVER_SPHERE, Direction.N, 0, 3, TileColor.MAGENTA);
		put(map, TileType.LAZOR, Direction.N, 2, 3, TileColor.BLUE);
		Tile lose = put(map, TileType.LOSE_RECEIVER_SPHERE, Direction.N, 2, 2, null);
		map.startSimulation();
		// a green filter stops red: blue alone does not light the magenta receiver
		assertFalse(win.enabled || map.isComplete());

		filter.setColor(TileColor.RED);
		map.startSimulation();
		// red passes its own filter and mixes with blue into magenta
		assertTrue(win.enabled && lose.enabled && map.isComplete());

		Tile mirror = put(map, TileType.MIRROR, Direction.SW, 0, 2, null);
		map.startSimulation();
		// the mirror turns red south into the lose receiver
		assertFalse(win.enabled || lose.enabled || map.isComplete());

		mirror.setDirection(Direction.rotate(1, mirror.getDirection()));
		map.startSimulation();
		// turned to face the beam it sends it back through the filter: the lose receiver is clear again
		assertTrue(lose.enabled);
		assertFalse(win.enabled);
	}

	@Test
	public void directionsTurnRoundTheCompass() {
		assertEquals(Direction.NW, Direction.rotate(-1, Direction.N));
		assertEquals(Direction.NE, Direction.rotate(9, Direction.N));
		assertEquals(Direction.E, Direction.rotate(-12, Direction.W));
		assertEquals(Direction.SW, Direction.NE.opposite());
	}

	private static Tile put(TileMap map, TileType type, Direction d, int row, int col, TileColor color) {
		Tile tile = Tile.getFactory().create(type, d, new Coords(row, col));
		if (color != null) {
			((ColoredTile) tile).setColor(color);
		}
		map.setTile(tile, new Coords(row, col));
		return tile;
	}
}
