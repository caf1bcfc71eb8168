/*
 * Tile of type TWO_WAY that tests beams against getOrientation rather than getDirection and does
 * not set the reflective or marked flags.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class TwoWaySplitter extends Tile {

	public TwoWaySplitter() {
		super(TileType.TWO_WAY);
	}

	@Override
	public ArrayList computeOutputs(SearchNode sn) {

		ArrayList nodes = null;

		// Passes only beams whose direction equals the orientation or its opposite, tracing one
		// beam toward the opposite of the incoming direction; other directions return null.
		if ((sn.getDirection().opposite() != this.getOrientation() && sn.getDirection() != this.getOrientation())) {
			nodes = null;
		} else {
			nodes = new ArrayList();
			nodes.add(traceLight(sn.getColor(), sn.getDirection().opposite()));
		}

		return nodes;
	}

	@Override
	public void draw(TileView tileView, Canvas canvas) {
		tileView.drawSprite(canvas, Drawables.twoWay);
	}

}
