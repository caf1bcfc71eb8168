/*
 * Models a filter tile: it draws a sprite for its color and, when asked for outputs, passes light
 * onward only if the color that lightPath records for the incoming direction equals the tile's own
 * color.
 */
package info.tmouse.tmlazor.enigma.a;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.splitter.ColoredTile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TileView;
import info.tmouse.tmlazor.enigma.R;

import java.util.ArrayList;

public final class FilterTile extends ColoredTile {

	@Override
	public final void draw(final TileView tileView, final Canvas canvas) {

		switch (getColor()) {

		case BLUE:
			tileView.drawSprite(canvas, R.drawable.tile_filter_blue);
			break;

		case GREEN:
			tileView.drawSprite(canvas, R.drawable.tile_filter_green);
			break;

		case RED:
			tileView.drawSprite(canvas, R.drawable.tile_filter_red);
			break;
		case CYAN: {
			tileView.drawSprite(canvas, R.drawable.tile_filter_cyan);
			break;
		}
		case MAGENTA: {
			tileView.drawSprite(canvas, R.drawable.tile_filter_magenta);
			break;
		}
		case YELLOW: {
			tileView.drawSprite(canvas, R.drawable.tile_filter_yellow);
			break;
		}
		// Any color without a filter sprite, such as WHITE, falls back to the plain block sprite.
		default:

			tileView.drawSprite(canvas, R.drawable.tile_block);
		}
	}

	public FilterTile() {
		super(TileType.FILTER);
	}

	@Override
	public final ArrayList computeOutputs(SearchNode event) {
		ArrayList outputs = new ArrayList();

		// Only light of the filter's own color passes straight through
		if (lightPath.findEntry(event.getDirection()).getColor() == getColor()) {
			// The beam keeps its color and heads toward event.getDirection().opposite(); otherwise
			// the list stays empty and the light stops here.
			outputs.add(this.traceLight(lightPath.findEntry(event.getDirection())
					.getColor(), event.getDirection().opposite()));
		}
		return outputs;
	}

}
