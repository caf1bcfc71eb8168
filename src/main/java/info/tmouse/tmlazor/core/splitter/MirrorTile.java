/*
 * One-sided mirror: light meeting the reflecting face head-on or one step off is reflected. Light
 * two steps off on either side skims past unchanged. Anything else yields an empty list and stops.
 * Each call emits at most one beam, and that beam keeps the incoming colour.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;

public final class MirrorTile extends Tile {

    public MirrorTile() {
        super(TileType.MIRROR);
        this.reflective = true;
        this.marked = true;
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();

        // Normal mirror face
        if (node.getDirection() == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding direct reflection";
            Logger2.logVerboseIfEnabled();
            // A head-on hit goes back out along the node's direction instead of its opposite.
            output.add(traceLight(node.getColor(), node.getDirection()));

        } else if (Direction.rotate(1, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding 45 1 reflection";
            Logger2.logVerboseIfEnabled();
            // The output turns by the same step as the match; for example, rotate(1, in) equal to
            // the direction gives rotate(1, direction).
            output.add(traceLight(node.getColor(), Direction.rotate(1, this.getDirection())));

        } else if (Direction.rotate(-1, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Adding 45 -1 reflection";
            Logger2.logVerboseIfEnabled();
            output.add(traceLight(node.getColor(), Direction.rotate(-1, this.getDirection())));

        } // Check for lazors skimming past on the mirrored side.
        else if (Direction.rotate(-2, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Skimming mirror";
            Logger2.logVerboseIfEnabled();
            // Just skim over the mirror.
            output.add(traceLight(node.getColor(), node.getDirection().opposite()));
        } else if (Direction.rotate(2, node.getDirection()) == this.getDirection()) {
            String msg = "IN:" + node.getDirection() + " Skimming mirror";
            Logger2.logVerboseIfEnabled();
            // Just skim over the mirror.
            output.add(traceLight(node.getColor(), node.getDirection().opposite()));
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.mirror);
    }
}
