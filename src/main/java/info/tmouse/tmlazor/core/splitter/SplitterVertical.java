/*
 * Splitter tile of type SPLITTER_Y, flagged reflective and marked. A matching beam becomes two
 * same-colored beams rotated one step either side of the tile's own direction.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class SplitterVertical extends Tile {

	public SplitterVertical() {
		super(TileType.SPLITTER_Y);
		this.reflective = true;
		this.marked = true;

	}

	@Override
	public ArrayList computeOutputs(SearchNode sn) {

		// Created up front, so a beam from any other direction yields an empty list, unlike
		// SplitterHorizontal's null.
		ArrayList nodes = new ArrayList();

		if (sn.getDirection() == this.getDirection().opposite()) {
			nodes.add(traceLight(sn.getColor(), Direction.rotate(-1, getDirection())));
			nodes.add(traceLight(sn.getColor(), Direction.rotate(1, getDirection())));
		}

		return nodes;
	}

	@Override
	public void draw(TileView tileView, Canvas canvas) {
		tileView.drawSprite(canvas, Drawables.splitterY);
	}

}
