/*
 * Prism variant that accepts light only when the opposite of the incoming direction matches its
 * orientation, and turns it one step, by rotate(1), from the orientation; other directions give an
 * empty list.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class PrismMTile extends Tile {

    public PrismMTile() {
        super(TileType.PRISM_M);
        this.reflective = true;
        this.marked = true;
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();

        // A 
        if (node.getDirection().opposite() == this.getOrientation()) {
            // PrismTile uses rotate(-1) here, and this sign is the only difference between their
            // outputs.
            output.add(traceLight(node.getColor(), Direction.rotate(1, this.getOrientation())));
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.prismM);
    }

    @Override
    public final ArrayList getExtraOutputs() {

        return null;
    }
}
