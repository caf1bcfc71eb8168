/*
 * Models a light source tile that draws a sprite for its color and emits its own beam through
 * getExtraOutputs rather than from incoming light, since computeOutputs is not overridden here.
 */
package info.tmouse.tmlazor.enigma.a;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.splitter.ColoredTile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TileView;
import info.tmouse.tmlazor.enigma.R;

import java.util.ArrayList;

public final class LazorTile extends ColoredTile {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * info.tmouse.tmlazor.core.splitter.Tile#draw(info.tmouse.tmlazor.core
	 * .splitter .TileView, android.graphics.Canvas)
	 */
	@Override
	public final void draw(final TileView tileView, final Canvas canvas) {
		switch (getColor()) {
		case RED:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_red);
			break;
		case GREEN:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_green);
			break;
		case BLUE:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_blue);
			break;
		case CYAN:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_cyan);
			break;
		case MAGENTA:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_magenta);
			break;
		case YELLOW:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_yellow);
			break;
		case WHITE:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_white);
			break;
		// Colors with no lazor sprite of their own are drawn with the cyan sprite.
		default:
			tileView.drawSprite(canvas, R.drawable.tile_lazor_cyan);
		}
	}

	/**
	 * Returns one node tracing the tile's color along its orientation, or an empty list when
	 * traceLight gives null, so the caller receives a list in either case and never a null.
	 */
	@Override
	public final ArrayList getExtraOutputs() {
		ArrayList<SearchNode> listSearchNodes = new ArrayList<SearchNode>();
		// TODO: test getOrientation
		SearchNode node = traceLight(getColor(), getOrientation());

		if (null != node) {
			listSearchNodes.add(node);
		}

		return listSearchNodes;
	}

	public LazorTile() {
		super(TileType.LAZOR);
	}

}
