/*
 * computeOutputs always returns one beam, leaving opposite the incoming direction in the same
 * colour, and draw adds the pass sprite.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

// Passes light straight through like EmptyTile, but is drawn.
public final class PassTile extends Tile {

    public PassTile() {
        super(TileType.PASS);
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();
        // There is no direction check, so light from any side gets through.
        output.add(traceLight(node.getColor(), node.getDirection().opposite()));
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.pass);
    }
}
