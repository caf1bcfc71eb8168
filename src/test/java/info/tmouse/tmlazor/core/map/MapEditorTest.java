/*
 * Drives the map editor through its palette, its bars and touch gestures, reusing the helpers and
 * ids of MapActivityTest, and checks the map that the database holds afterwards. One test creates
 * a map through the configuration form and fills it from the palette; the other edits an existing
 * map and then deletes it.
 */
package info.tmouse.tmlazor.core.map;

import static info.tmouse.tmlazor.core.map.MapActivityTest.cell;
import static info.tmouse.tmlazor.core.map.MapActivityTest.drag;
import static info.tmouse.tmlazor.core.map.MapActivityTest.idle;
import static info.tmouse.tmlazor.core.map.MapActivityTest.longPress;
import static info.tmouse.tmlazor.core.map.MapActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import info.tmouse.tmlazor.AppTestBase;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.splitter.ColoredTile;
import info.tmouse.tmlazor.core.splitter.TileType;

import java.util.UUID;

import org.junit.Test;

public class MapEditorTest extends AppTestBase {

	static View paletteTile(MapActivity editor, TileType type) {
		// The palette table is child 1 of the panel, and its rows are assumed to be equally wide;
		// the column count comes from the first row.
		TableLayout table = (TableLayout) ((ViewGroup) editor.panelView).getChildAt(1);
		int columns = ((ViewGroup) table.getChildAt(0)).getChildCount();
		// The tile for a type sits at row ordinal / columns and column ordinal % columns; with 4
		// columns, ordinal 5 is at row 1, column 1.
		return ((ViewGroup) table.getChildAt(type.ordinal() / columns)).getChildAt(type.ordinal() % columns);
	}

	static void click(ViewGroup bar, int button) {
		bar.getChildAt(button).performClick();
		idle(1000);
	}

	@Test
	public void aNewMapIsCreatedFilledFromThePaletteAndSaved() {
		MapConfigurationActivity form = open(MapConfigurationActivity.class, MapManager.createNewMapIntent());
		// Picks the last map set in the spinner.
		int setIndex = MapManager.getMapSets().size() - 1;
		form.nameText.setText("Mine");
		form.rowsPicker.setValue(2);
		form.colsPicker.setValue(3);
		form.mapSetSpinner.setSelection(setIndex);
		// The form's button at index 4 is expected to start the editor for the new map.
		click((ViewGroup) form.nameText.getParent(), 4);
		MapActivity editor = open(MapActivity.class, shadowOf(form).getNextStartedActivity());
		assertTrue(editor.editMode);

		// editBar button 0 opens the palette panel.
		click(editor.editBar, 0);
		drag(editor, paletteTile(editor, TileType.LAZOR), cell(editor, 0, 0));
		drag(editor, paletteTile(editor, TileType.WIN_RECEIVER_SPHERE), cell(editor, 0, 2));
		// The long press on the lazor opens tile configuration for the configBar clicks that
		// follow.
		longPress(editor, cell(editor, 0, 0));
		click(editor.configBar, 0);
		click(editor.configBar, 0);
		click(editor.configBar, 4);
		// editBar button 1 saves; everything below is read back from the database.
		click(editor.editBar, 1);

		TileMap saved = AppConfig.database.loadMap(editor.map.getId());
		assertEquals("Mine", saved.name);
		assertEquals(MapManager.getMapSetByIndex(setIndex).getId(), saved.getMapSetId());
		assertEquals(2, saved.getRows());
		assertEquals(3, saved.getCols());
		assertEquals(TileType.LAZOR, saved.getTile(0, 0).getType());
		assertEquals(Direction.E, saved.getTile(0, 0).getDirection());
		assertEquals(TileType.WIN_RECEIVER_SPHERE, saved.getTile(0, 2).getType());
		// Running the saved map's simulation shows that the placed lazor reaches the receiver.
		saved.startSimulation();
		assertTrue(saved.isComplete());
	}

	@Test
	public void theEditorConfiguresMovesClearsAndDeletes() {
		MapActivity editor = MapActivityTest.start(MapActivityTest.ONE_MIRROR, true);
		click(editor.editBar, 0);
		assertEquals(View.VISIBLE, editor.panelContainer.getVisibility());
		// Panel child 0 closes the palette again.
		click((ViewGroup) editor.panelView, 0);
		assertEquals(View.GONE, editor.panelContainer.getVisibility());

		ColoredTile lazor = (ColoredTile) editor.map.getTile(0, 0);
		longPress(editor, cell(editor, 0, 0));
		assertEquals(GameState.CONFIGURING_TILE, editor.state);
		// While a tile is being configured, a drag moves nothing.
		drag(editor, cell(editor, 2, 2), cell(editor, 1, 2));
		assertEquals(TileType.WIN_RECEIVER_SPHERE, editor.map.getTile(2, 2).getType());
		click(editor.configBar, 1);
		assertEquals(TileColor.GREEN, lazor.getColor());
		// The color change also reaches the light path that was already traced from the lazor.
		assertEquals(TileColor.GREEN, ((SearchNode) lazor.lightPath.getEntries().get(0)).getColor());
		click(editor.configBar, 2);
		assertTrue(lazor.marked);
		click(editor.configBar, 3);
		// configBar button 3 empties the cell and ends configuration.
		assertEquals(TileType.EMPTY, editor.map.getTile(0, 0).getType());
		assertEquals(GameState.IDLE, editor.state);

		// in the editor any tile moves onto an empty cell
		drag(editor, cell(editor, 2, 2), cell(editor, 1, 2));
		assertEquals(TileType.WIN_RECEIVER_SPHERE, editor.map.getTile(1, 2).getType());

		// editBar button 2 removes the map from the database and closes the editor.
		click(editor.editBar, 2);
		assertNull(AppConfig.database.loadMap(MapActivityTest.ONE_MIRROR));
		assertTrue(editor.isFinishing());
	}
}
