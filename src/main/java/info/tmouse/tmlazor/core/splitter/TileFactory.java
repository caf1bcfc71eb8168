/*
 * Builds tiles from a type, direction and position, copies existing tiles, or reads them from JSON
 * at a given position.
 */
package info.tmouse.tmlazor.core.splitter;

import org.json.JSONObject;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.map.Direction;

public interface TileFactory {
    
    public Tile create(TileType type, Direction d, Coords pos);
    public Tile copy(Tile other);
    public Tile fromJson(JSONObject data, Coords pos);
}
