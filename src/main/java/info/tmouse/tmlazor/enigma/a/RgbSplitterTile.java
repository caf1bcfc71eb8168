/*
 * Models a splitter that breaks incoming light into its primary colors and sends each primary in
 * its own direction relative to the tile's orientation.
 */
package info.tmouse.tmlazor.enigma.a;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.map.TileColor;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TileView;
import info.tmouse.tmlazor.enigma.R;

import java.util.ArrayList;

public final class RgbSplitterTile extends Tile {

	public RgbSplitterTile() {
		super(TileType.RGB);
		this.reflective = true;
		this.marked = true;
	}

	@Override
	public final void draw(TileView tileView, Canvas canvas) {

		tileView.drawSprite(canvas, R.drawable.tile_rgb_splitter);

	}

	@Override
	public final ArrayList computeOutputs(SearchNode event) {
		// Only light arriving along orientation.opposite() or one rotation either side of it is
		// split; from any other direction the list comes back empty.
		ArrayList outputs = new ArrayList();

		// Split the incoming light into its red, green and blue parts
		if (event.getDirection() == this.getOrientation().opposite()
				|| event.getDirection() == Direction.rotate(1,
						this.getOrientation().opposite())
				|| event.getDirection() == Direction.rotate(-1,
						this.getOrientation().opposite())) {

			// Each primary from TileColor.getPrimaries gets one node: red at rotate(-1), green at
			// rotate(0) and blue at rotate(1) from the orientation. If getPrimaries yields only
			// RED and BLUE, two nodes result.
			for (TileColor c : (ArrayList<TileColor>) TileColor.getPrimaries(event
					.getColor())) {
				if (c == TileColor.RED) {
					outputs.add(
							this.traceLight(c, Direction.rotate(-1,
									this.getOrientation())));
				}
				if (c == TileColor.GREEN) {
					outputs.add(
							this.traceLight(c, Direction.rotate(0,
									this.getOrientation())));
				}
				if (c == TileColor.BLUE) {
					outputs.add(
							this.traceLight(c, Direction.rotate(1,
									this.getOrientation())));
				}

			}

		}

		return outputs;
	}

}
