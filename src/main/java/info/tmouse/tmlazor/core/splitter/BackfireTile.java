/*
 * Backfire tile: when light comes in along its orientation or along the orientation rotated by 2,
 * 4 or 6 steps, it sends two beams out, one step to each side of the incoming direction, and
 * latches a firing flag. draw reads that flag to add the firing overlay, and resetState clears it
 * together with the base light path.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class BackfireTile extends Tile {

    /**
     * Set by computeOutputs and never cleared there; only resetState turns it off again, so the
     * overlay persists between passes.
     */
    private boolean firing = false;

    public BackfireTile() {
        super(TileType.BACKFIRE);
        this.reflective = true;
        this.marked = true;
    }

    /**
     * Computes where the lasers will go.
     * @param node
     * @return
     */
    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();
        if (node.getDirection() == this.getOrientation()
            ||  node.getDirection() == Direction.rotate(2, this.getOrientation())
            ||  node.getDirection() == Direction.rotate(4, this.getOrientation())
            ||  node.getDirection() == Direction.rotate(6, this.getOrientation())) {

            // Emit one step to either side of the incoming direction.
            output.add(traceLight(node.getColor(), Direction.rotate(-1, node.getDirection())));
            output.add(traceLight(node.getColor(), Direction.rotate(1, node.getDirection())));
            this.firing = true;
        }
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.backfire);
        if (firing) {
            v.drawSprite(c, Drawables.backfireFiring);
        }
    }

    @Override
    public final void resetState() {
        super.resetState();
        this.firing = false;
    }
}
