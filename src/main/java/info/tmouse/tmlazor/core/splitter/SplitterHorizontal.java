/*
 * Splitter tile of type SPLITTER_T, flagged reflective and marked. A beam arriving against the
 * tile's direction becomes two beams of the same color, rotated -2 and +2 steps from the opposite
 * of the tile's direction.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class SplitterHorizontal extends Tile {

	public SplitterHorizontal() {
		super(TileType.SPLITTER_T);
		this.reflective = true;
		this.marked = true;
	}

	@Override
	public ArrayList computeOutputs(SearchNode sn) {

		// Stays null for any other incoming direction, so callers get null rather than an empty
		// list.
		ArrayList nodes = null;

		if (sn.getDirection() == this.getDirection().opposite()) {
			nodes = new ArrayList();
			nodes.add(traceLight(sn.getColor(), Direction.rotate(-2, getDirection().opposite())));
			nodes.add(traceLight(sn.getColor(), Direction.rotate(2, getDirection().opposite())));
		}

		return nodes;
	}

	@Override
	public void draw(TileView tileView, Canvas canvas) {
		tileView.drawSprite(canvas, Drawables.splitterT);
	}

}
