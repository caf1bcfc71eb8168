/*
 * Models a receiver that absorbs any light reaching it and records the hit by clearing enabled,
 * which resetState sets back to true.
 */
package info.tmouse.tmlazor.enigma.a;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TileView;
import info.tmouse.tmlazor.enigma.R;

import java.util.ArrayList;

public final class LoseReceiverTile extends Tile {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * info.tmouse.tmlazor.core.splitter.Tile#draw(info.tmouse.tmlazor.core
	 * .splitter .TileView, android.graphics.Canvas)
	 */
	@Override
	public final void draw(TileView tileView, Canvas canvas) {
		// The block sprite is drawn first as the base, with the receiver sprite over it.
		tileView.drawSprite(canvas, R.drawable.tile_block);
		// enabled here means not yet hit, so it maps to the off sprite, and a hit shows the on
		// sprite.
		if (enabled) {
			tileView.drawSprite(canvas, R.drawable.tile_lose_receiver_off);
		} else {
			tileView.drawSprite(canvas, R.drawable.tile_lose_receiver_on);
		}
	}

	public LoseReceiverTile() {
		super(TileType.LOSE_RECEIVER_SPHERE);
		this.enabled = true;
	}

	@Override
	public final void resetState() {
		super.resetState();
		this.enabled = true;
	}

	@Override
	public final ArrayList computeOutputs(SearchNode event) {
		this.enabled = false;

		/*
		 * We absorb the lazor
		 */
		return null;
	}

}
