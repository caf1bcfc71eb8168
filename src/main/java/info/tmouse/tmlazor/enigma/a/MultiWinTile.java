/*
 * Models a goal tile that needs its own color arriving from several directions at once. Each
 * incoming beam is mixed with earlier beams from the same direction in colorsByCell, and after
 * every hit enabled and matchedCount are recomputed from all stored directions; draw shows both.
 * resetState must run before the first computeOutputs, because colorsByCell is only created there.
 */
package info.tmouse.tmlazor.enigma.a;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.map.TileColor;
import info.tmouse.tmlazor.core.splitter.ColoredTile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TileView;
import info.tmouse.tmlazor.enigma.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class MultiWinTile extends ColoredTile {
	/**
	 * Number of directions that must carry exactly the tile's color for enabled to become true.
	 */
	private int winTarget = 2;
	/**
	 * Directions whose mixed color equals the tile color, recounted from zero on each
	 * computeOutputs and read by draw.
	 */
	private int matchedCount = 0;
	/**
	 * Maps each incoming Direction to the TileColor mixed from all beams seen from it since the
	 * last reset.
	 */
	private HashMap colorsByCell;

	public MultiWinTile() {
		super(TileType.MULTIWIN);
		this.enabled = false;
	}

	@Override
	public final ArrayList computeOutputs(SearchNode event) {

		/*
		 * colorsByCell contains the combined colors, indexed by
		 * Direction
		 */
		// One node per direction in, so no issue in combining colors per
		// direction

		// Does the colorCells hashmap already contain a combined color value for
		// this cell?
		TileColor color = (TileColor) colorsByCell.get(event.getDirection());

		// No? Then simply create a new entry
		if (color == null) {
			colorsByCell.put(event.getDirection(), event.getColor());
		} else {
			// Mix with previously found color
			colorsByCell.put(event.getDirection(),
					TileColor.combine(event.getColor(), color));
		}

		// enabled ends true only if every stored direction matches the tile color and at least
		// winTarget of them do. For a RED tile with red from two directions, matchedCount is 2 and
		// it lights; add green from a third direction and matchedCount stays 2 but enabled is
		// false; red from one direction alone gives 1, below 2.
		this.enabled=true;
		matchedCount = 0;
		for (Object c : colorsByCell.values()) {
			TileColor cc = (TileColor) c;
			if (cc == getColor()) {
				matchedCount++;
			} else {
				this.enabled=false;
			}

		}
		if (matchedCount < winTarget) {
			this.enabled=false;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * info.tmouse.tmlazor.core.splitter.Tile#draw(info.tmouse.tmlazor.core
	 * .splitter .TileView, android.graphics.Canvas)
	 */
	@Override
	public final void draw(TileView tileView, Canvas canvas) {

		switch (getColor()) {
		case RED:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_red_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_red_off);
			}
			break;
		case GREEN:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_green_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_green_off);
			}
			break;
		case BLUE:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_blue_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_blue_off);
			}
			break;
		case CYAN:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_cyan_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_cyan_off);
			}
			break;
		case MAGENTA:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_magenta_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_magenta_off);
			}
			break;
		case YELLOW:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_yellow_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_yellow_off);
			}
			break;
		case WHITE:
			if (this.enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_white_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_white_off);
			}
			break;
		default:
			tileView.drawSprite(canvas, R.drawable.tile_win_white_off);
		}

		// The indicator has three states for 0, 1, and 2 or more matching directions; the last
		// shows full-on even when enabled is false because another direction disagrees.
		switch (matchedCount) {
		case 0:
			tileView.drawSprite(canvas, R.drawable.tile_win_dual_off);
			break;
		case 1:
			tileView.drawSprite(canvas, R.drawable.tile_win_dual_half_on);
			break;
		default:
			tileView.drawSprite(canvas, R.drawable.tile_win_dual_on);
		}

	}

	@Override
	public final void resetState() {
		super.resetState();

		this.enabled = false;
		this.matchedCount = 0;

		this.colorsByCell = new HashMap();
	}
}
