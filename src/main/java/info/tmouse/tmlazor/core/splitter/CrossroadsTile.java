/*
 * Crossroads tile that lets light straight through, but only along the orientation, its opposite,
 * or the directions two steps to either side of it; other directions are blocked.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class CrossroadsTile extends Tile {

    public CrossroadsTile() {
        super(TileType.CROSSROADS);
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        // Starts as null, so a blocked direction returns null rather than an empty list.
        ArrayList output = null;
        if (node.getDirection().opposite() == this.getOrientation()
                || node.getDirection() == this.getOrientation()
                || Direction.rotate(2, node.getDirection()) == this.getOrientation()
                || Direction.rotate(-2, node.getDirection()) == this.getOrientation()) {

            output = new ArrayList();
            // Leaves opposite the incoming direction, the same straight-through rule EmptyTile
            // uses.
            output.add(traceLight(node.getColor(), node.getDirection().opposite()));
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.crossroads);
    }
}
