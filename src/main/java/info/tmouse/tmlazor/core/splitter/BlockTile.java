/*
 * Solid block: it keeps Tile's computeOutputs, which returns null, so no beam leaves it; it only
 * draws its sprite.
 */
package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Drawables;

public final class BlockTile extends Tile {

    public BlockTile() {
        super(TileType.BLOCK);
    }

    @Override
    public final void draw(TileView v, Canvas c) {
        v.drawSprite(c, Drawables.block);
    }
}
