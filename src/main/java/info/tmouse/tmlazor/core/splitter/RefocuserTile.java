/*
 * Refocuser whose computeOutputs ignores the incoming direction entirely; it holds no state of its
 * own, so resetState only clears the base light path.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class RefocuserTile extends Tile {

    public RefocuserTile() {
        super(TileType.REFOCUSER);
        this.reflective = true;
        this.marked = true;
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        // Any incoming light leaves along the tile's own direction.
        ArrayList output = new ArrayList();
        // A null node gives an empty list instead of an exception.
        if (node != null) {
            // For example, with direction N, beams arriving from any side all leave along N.
            output.add(traceLight(node.getColor(), this.getDirection()));
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.refocuser);
    }

    @Override
    public final void resetState() {
        super.resetState();
    }
}
