/*
 * Models a goal tile that lights when the light it has collected mixes to exactly its own color.
 * Every beam, from any direction, is folded into collectedColor with TileColor.combine, and
 * enabled is recomputed after each hit; draw picks the on or off sprite from enabled, and
 * resetState clears both.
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

/**
 * Action is enable on collect
 * 
 * 
 */
public final class WinReceiverTile extends ColoredTile {

	/**
	 * Mix of all beams received since the last reset; null means nothing has arrived yet.
	 */
	TileColor collectedColor = null;

	@Override
	public final ArrayList computeOutputs(SearchNode event) {

		if (collectedColor == null) {
			collectedColor = event.getColor();
		} else {
			collectedColor = TileColor.combine(event.getColor(),
					collectedColor);
		}
		// enabled follows the latest mix, so a hit that moves collectedColor away from the tile
		// color turns an already lit tile off again.
		if(collectedColor==getColor())
		{
			enabled=true;
		} else
		{
			enabled=false;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * info.tmouse.tmlazor.core.splitter.Tile#draw(info.tmouse.tmlazor.core.
	 * info.tmouse.tmlazor.core.splitter.TileView, android.graphics.Canvas)
	 */
	@Override
	public final void draw(TileView tileView, Canvas canvas) {
		switch (getColor()) {
		case RED:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_red_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_red_off);
			}
			break;
		case GREEN:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_green_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_green_off);
			}
			break;
		case BLUE:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_blue_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_blue_off);
			}
			break;
		case CYAN:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_cyan_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_cyan_off);
			}
			break;
		case MAGENTA:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_magenta_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_magenta_off);
			}
			break;
		case YELLOW:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_yellow_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_yellow_off);
			}
			break;
		case WHITE:
			if (enabled) {
				tileView.drawSprite(canvas, R.drawable.tile_win_white_on);
			} else {
				tileView.drawSprite(canvas, R.drawable.tile_win_white_off);
			}
			break;
		// Colors without a win sprite use the white off sprite whatever enabled is.
		default:
			tileView.drawSprite(canvas, R.drawable.tile_win_white_off);

		}

	}

	public WinReceiverTile() {
		super(TileType.WIN_RECEIVER_SPHERE);
		enabled = false;
	}

	/**
	 * Clearing collectedColor keeps light from a previous evaluation from being mixed into the
	 * next one.
	 */
	@Override
	public final void resetState() {
		super.resetState();
		this.collectedColor = null;
		this.enabled = false;
	}

}
