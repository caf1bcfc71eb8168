package info.tmouse.tmlazor.core.splitter;

import android.graphics.Canvas;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.map.LazorEntryList;
import info.tmouse.tmlazor.core.map.MapActivity;
import info.tmouse.tmlazor.core.map.SearchNode;
import info.tmouse.tmlazor.core.map.TileColor;
import info.tmouse.tmlazor.core.map.TileMap;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for all board tiles. Subclasses pass their type to the constructor and override
 * computeOutputs, draw and resetState as needed.
 */
public abstract class Tile {

    protected TileType type = TileType.EMPTY;
    private Direction direction = Direction.N;
    public boolean reflective = false;
    public boolean marked = false;
    public boolean visible = true;
    public LazorEntryList lightPath = new LazorEntryList(this);

    public boolean enabled = true;
    public boolean locked = false;
    public Coords position = null;

    /**
     * Shared by all tiles and null until setFactory is called.
     */
    private static TileFactory factory = null;

    /**
     * When no factory is set this logs an error but still returns null.
     */
    public static TileFactory getFactory() {
        if (Tile.factory == null) {
            Logger2.logError();
        }
        return Tile.factory;
    }

    public static void setFactory(TileFactory f) {
        Tile.factory = f;
    }

    protected Tile(TileType t) {
        type = t;
    }

    public final TileView createView(MapActivity main, int size) {
        return new TileView(main, main, this, size);
    }

    /**
     * Base tiles emit nothing. Callers can get null here, and some subclasses also return null, so
     * both null and an empty list must be handled.
     */
    public ArrayList computeOutputs(SearchNode node) {
        return null;
    }

    public ArrayList getExtraOutputs() {
        return null;
    }

    public void draw(TileView v, Canvas c) {
        return;
    }

    
    /**
     * Adds an entry for the given colour and direction to this tile's light path.
     * @param color
     * @param d
     * @return
     */
    public final SearchNode traceLight(TileColor color, Direction d) {
        return lightPath.addEntry(color, d, false);
    }
    
    /**
     * Same as traceLight, but adds the entry with the trace-back flag set.
     * @param color
     * @param d
     * @return 
     */
    public final SearchNode traceLightBack(TileColor color, Direction d) {
        return lightPath.addEntry(color, d, true);
    }
    
    /**
     * Hook for tiles that need to inspect the board they are placed on.
     *
     * @param board
     */
    public void onBoardSet(TileMap board) {
        return;
    }

    /**
     * Overridden to trap data being loaded from JSON.
     *
     * @param data
     *
     */
    public void readJson(JSONObject data) {
        return;
    }

    /**
     * Overridden to trap data being written to JSON.
     * @return the JSON object representing all the members.
     */
    public JSONObject toJson() {
        // Writes type, direction, marked and reflective under "t", "d", "m" and "r". Position is
        // not written. A failing put is logged and the partly filled object is returned.
        JSONObject tile = new JSONObject();
        try {
            tile.put("t", this.type.name());
            tile.put("d", this.direction.name());
            tile.put("m", this.marked);
            tile.put("r", this.reflective);
        } catch (JSONException ex) {
            Logger.getLogger(Tile.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tile;
    }

    /**
     * Clears any state information this tile holds.
     * Overrides call super.resetState() first.
     */
    public void resetState() {
        if (!lightPath.getEntries().isEmpty()) {
            lightPath.clear();
        }
    }

    public final Direction getDirection() { return this.direction; }

    public final TileType getType() {
        return this.type;
    }

    /**
     *
     * @return 0 for normal tiles, 1 for coloured ones.
     */
    public int getLayer() {
        return 0;
    }

    /**
     * Returns the same value as getDirection.
     */
    public final Direction getOrientation() {
        return this.direction;
    }
    
    public final void setDirection(Direction d) {
        this.direction = d;
    }

    /**
     * Requires position to be set, and it starts as null.
     */
    public final int getX() {
        return position.x;
    }

    public final int getY() {
        return position.y;
    }

    // When set, toString returns an empty string.
    public static boolean quiet = false;

    @Override
    public String toString() {
        // Also reads position, so on a tile without one this only works while quiet is set, which
        // skips the formatting.
        return quiet ? "" : String.format("[ %s %s %s [%s%s] ]",
                type.name(), direction.name(), position.toString(),
                marked ? "M" : "m", reflective ? "R" : "r"
        );
    }
}
