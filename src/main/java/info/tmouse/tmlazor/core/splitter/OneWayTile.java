/*
 * One-way gate: light passes straight through only when the opposite of the incoming direction
 * equals the tile's orientation, and every other direction is blocked.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;

public final class OneWayTile extends Tile {

    public OneWayTile() {
        super(TileType.ONE_WAY);
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();
        // The output equals the orientation, because it is the same opposite() value that matched;
        // with orientation N the beam leaves along N.
        if (node.getDirection().opposite() == this.getOrientation()) {
            String msg = "IN:" + node.getDirection() + " Light passing thru: " + node.getDirection().opposite();
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), node.getDirection().opposite()));
        } else {
            // do nothing, OneWayTile doesn't pass light unless coming correct way.
            String msg = "IN:" + node.getDirection() + " Light not allowed to pass.";
            Logger2.logVerboseIfEnabled();
            // Blocked light returns null, not an empty list, so callers must handle both.
            output = null;
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.oneWay);
    }
}
