/*
 * Relays light to every other clone tile in the same group. onBoardSet scans the board and stores
 * the other CLONE tiles whose cloneGroup matches. When light arrives from the side opposite the
 * orientation, computeOutputs has each stored clone emit a beam opposite its own orientation.
 * onBoardSet must run before computeOutputs, because the clone list only exists after that scan.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.map.TileMap;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class CloneTile extends Tile {

    protected int cloneGroup = 0;
    private List clones; //all other Clone Tiles that belong to the same clone group

    public CloneTile() {
        super(TileType.CLONE);
        this.marked = true;
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        ArrayList output = new ArrayList();

        // Any other incoming direction yields an empty list, and with no other clones in the group
        // the list is empty too.
        if (node.getDirection() == this.getOrientation().opposite()) {
            // Entries go onto each clone's own light path, not this tile's, since traceLight is
            // called on the clone.
            for (CloneTile clone : (List<CloneTile>) clones) {
                String msg = toString() + " Firing Clone: " + clone.toString();
                Logger2.logVerbose();

                // Each clone emits opposite to its own orientation.
                output.add(
                        clone.traceLight(node.getColor(), clone.getOrientation().opposite()));
            }
        }

        return output;
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.clone);
    }

    @Override
    public final void onBoardSet(TileMap board) {
        //overridden to get updated clone list
        String searchMsg = toString() + " Clone searching for clones.";
        Logger2.logVerbose();

        super.onBoardSet(board);
        // A fresh list on every call, so re-placing tiles never leaves stale or duplicate entries.
        this.clones = new ArrayList();

        for (int i = 0; i < board.getWidth(); i++) {
            for (int j = 0; j < board.getHeight(); j++) {
                Tile t = board.getTile(i, j);

                // The type check comes first, so the cast to CloneTile is only reached for CLONE
                // tiles; clones left at the default group 0 all match each other.
                if (t != null && t.getType() == this.getType()
                        && this.cloneGroup == ((CloneTile) t).cloneGroup) {
                    String maybeMsg = toString() + " Got Maybe Clone " + t.toString();
                    Logger2.logVerbose();

                    if (j != this.position.y || i != this.position.x) {
                        String cloneMsg = toString() + " Got Clone = " + t.toString();
                        Logger2.logVerbose();
                        this.clones.add((CloneTile) t);
                    }
                }
            }
        }
    }

    /**
     * Clears any state information this tile holds.
     *
     */
    @Override
    public final void resetState() {
        super.resetState();
    }
}
