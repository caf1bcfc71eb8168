/*
 * Prism that turns a single accepted beam aside in its original colour and absorbs all other
 * light, drawing the prism sprite; PrismMTile makes the mirror-image turn.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;

public final class PrismTile extends Tile {

    public PrismTile() {
        super(TileType.PRISM);
        this.reflective = true;
        this.marked = true;
    }

    /**
     * Light arriving opposite to the orientation leaves rotated by -1 from the orientation.
     *
     * @param node
     * @return
     */
    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        // Stays empty when the direction does not match, so unmatched light ends here rather than
        // returning null.
        ArrayList output = new ArrayList();

        // A 
        if (node.getDirection().opposite() == this.getOrientation()) {
            String msg = "IN:" + node.getDirection() + " Adding A";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), Direction.rotate(-1, this.getOrientation())));
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.prism);
    }

    @Override
    public final ArrayList getExtraOutputs() {

        // Same null as Tile's default, so there are no outputs beyond those of computeOutputs.
        return null;
    }
}
