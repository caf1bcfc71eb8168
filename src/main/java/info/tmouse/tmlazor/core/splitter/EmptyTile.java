/*
 * Empty square that passes every incoming beam straight on, with its colour unchanged.
 */
package info.tmouse.tmlazor.core.splitter;

import info.tmouse.tmlazor.core.map.SearchNode;

import java.util.ArrayList;

public final class EmptyTile extends Tile {

    public EmptyTile() {
        super(TileType.EMPTY);
    }

    @Override
    public final ArrayList computeOutputs(SearchNode node) {
        // Unlike Tile's default, which returns null, this never blocks: the list always holds
        // exactly one entry.
        ArrayList output = new ArrayList();
        // EmptyTile passes everything through unmodified.
        output.add(traceLight(node.getColor(), node.getDirection().opposite()));
        return output;
    }
}
