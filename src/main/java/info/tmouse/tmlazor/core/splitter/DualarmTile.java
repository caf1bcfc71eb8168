/*
 * Collects beams on two arms, one step clockwise and one step anticlockwise of the orientation.
 * Once both arms have been hit, it emits their combined colour in three directions: the
 * orientation and one step to each side. Hits and colours persist across computeOutputs calls in
 * the four fields until resetState. draw overlays one sprite for each lit arm.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.map.TileColor;

import java.util.ArrayList;

public final class DualarmTile extends Tile {

    private boolean hasFirstBeam = false;
    /**
     * Null until the first hit on this arm; combine is then fed the previous value, so repeated
     * hits of different colours accumulate.
     */
    private TileColor firstColor = null;

    private boolean hasSecondBeam = false;
    private TileColor secondColor = null;

    public DualarmTile() {
        super(TileType.DUALARM);
        this.reflective = true;
        this.marked = true;
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        // Arm hits are remembered across calls until resetState, and each arm's colour accumulates
        // through TileColor.combine.
        ArrayList output = new ArrayList();

        // Light arriving from one step clockwise of the orientation
        if (node.getDirection().opposite() == Direction.rotate(1, this.getOrientation())) {
            this.hasFirstBeam = true;
            this.firstColor = TileColor.combine(node.getColor(), this.firstColor);
        }
        
        // Light arriving from one step anticlockwise of the orientation
        if (node.getDirection().opposite() == Direction.rotate(-1, this.getOrientation())) {
            this.hasSecondBeam = true;
            this.secondColor = TileColor.combine(node.getColor(), this.secondColor);
        }
        
        // Fires only once both arms have been hit.
        if (this.hasFirstBeam && this.hasSecondBeam) {
            // Once both flags are set, every later call, from any direction, emits all three beams
            // again.
            TileColor color = TileColor.combine(this.firstColor, this.secondColor);
            output.add(traceLight(color ,this.getOrientation()));
            output.add(traceLight(color, Direction.rotate(-1, this.getOrientation())));
            output.add(traceLight(color, Direction.rotate(1, this.getOrientation())));
        }
        
        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.dualarm);

        if (this.hasFirstBeam) {
            v.drawSprite(c, Drawables.dualarmFirstBeam);
        }

        if (this.hasSecondBeam) {
            v.drawSprite(c, Drawables.dualarmSecondBeam);
        }
    }

    @Override
    public final void resetState() {
        super.resetState();
        this.hasFirstBeam = false;
        this.hasSecondBeam = false;
        // Colours return to null so the next round starts combining from scratch.
        this.firstColor = null;
        this.secondColor = null;
    }
}
