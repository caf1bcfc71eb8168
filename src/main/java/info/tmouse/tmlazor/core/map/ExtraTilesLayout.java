/*
 * Builds a palette of spare tiles for MapActivity. The constructor creates one hidden tile per
 * TileType, and createTileLayout arranges those same tile objects into a TableLayout grid with the
 * requested number of columns, sizing each cell and the table from the activity's tileSize.
 */
package info.tmouse.tmlazor.core.map;

import android.widget.TableLayout;
import android.widget.TableRow;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;

import java.util.ArrayList;

/**
 * Helper for displaying the extra tiles in MapActivity
 */
public final class ExtraTilesLayout {

	/**
	 * Filled once by the constructor, in TileType declaration order, which is also the order cells
	 * are placed in the grid.
	 */
	public ArrayList<Tile> tiles = null;
	private MapActivity activity = null;

	/**
	 * Running x coordinate for new tiles, post-incremented in createTiles, so tiles sit at (0,0),
	 * (1,0), (2,0) and so on.
	 */
	int tileIndex = 0;

	public ExtraTilesLayout(MapActivity mapActivity) {

		activity = mapActivity;

		this.tiles = this.createTiles();

		Logger2.logVerbose();
	}

	private ArrayList<Tile> createTiles() {

		ArrayList<Tile> l = new ArrayList<Tile>();
		Tile t;

		for (TileType type : TileType.values()) {

			t = Tile.getFactory().create(type, Direction.N, new Coords(this.tileIndex++, 0));

			t.visible = false;

			l.add(t);
		}
		return l;
	}

	public TableLayout createTileLayout(int width) {

		TableRow row;
		TableLayout table = new TableLayout(this.activity);

		String line = "ExtraTilesLayoutView. TileSize=" + this.activity.tileSize
				+ " Tiles=" + tiles.size() + " Columns requested: " + width;
		Logger2.logVerbose();

		// One tile width per column, e.g. tileSize 48 and width 4 give a table width of 192.
		int dispWidth = this.activity.tileSize * width;

		table.setLayoutParams(new TableLayout.LayoutParams(dispWidth,
				TableLayout.LayoutParams.FILL_PARENT));

		table.setMinimumHeight(this.activity.tileSize);

		// clear prior view to avoid multiple entries
		table.removeAllViews();

		int i;

		// The index i advances only inside the column loop, so width must be at least 1, or no
		// tile is consumed and this loop never ends; 7 tiles with width 3 give rows of 3, 3 and 1
		// views.
		for (i = 0; i < tiles.size();) {

			row = new TableRow(this.activity);

			row.setBackgroundResource(0);
			row.setBackgroundDrawable(null);

			for (int col = 0; col < width; col++) {

				try {
					if (i < tiles.size()) {

						row.addView(tiles.get(i++).createView(this.activity,
								this.activity.tileSize));
					}
				} catch (Exception e) {

					// i was incremented before createView ran, so i - 1 is the tile that threw; it
					// is left out of the row and filling continues with the next column.
					line = String.format("%s %s %s", col, tiles.get(i - 1)
							.toString(), e.getMessage());
					Logger2.logError();
				}
			}

			table.addView(row);
		}

		return table;

	}

}
