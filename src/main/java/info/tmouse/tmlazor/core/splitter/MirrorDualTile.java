/*
 * Two-sided mirror: computeOutputs compares the incoming direction with the tile's direction and,
 * for the matching case, reflects exactly one beam of the same colour. Three cases cover the front
 * face and three mirror them on the back face. Any other incoming direction gives an empty list,
 * so the beam ends here.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;

public final class MirrorDualTile extends Tile {

    public MirrorDualTile() {
        super(TileType.MIRROR_DUAL);
        this.reflective = true;
        this.marked = true;
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();

        // Front mirror face
        if (node.getDirection() == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding direct reflection";
            Logger2.logVerboseIfEnabled();
            // A head-on hit sends the beam back along the node's own direction, not the opposite()
            // that pass-through tiles use.
            output.add(traceLight(node.getColor(), node.getDirection()));

        } else if (Direction.rotate(1, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding 45 1 reflection";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), Direction.rotate(1, this.getDirection())));

        } else if (Direction.rotate(-1, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding 45 -1 reflection";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), Direction.rotate(-1, this.getDirection())));

        } else // Back mirror face
        if (node.getDirection() == this.getDirection().opposite()) {
            String msg = "IN:" + node.getDirection() + " Adding direct reflection";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), node.getDirection()));

        } else if (Direction.rotate(3, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding 45 1 reflection";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), Direction.rotate(3, this.getDirection())));

        } else if (Direction.rotate(-3, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding 45 -1 reflection";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), Direction.rotate(-3, this.getDirection())));

        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.mirrorDual);
    }
}
