/*
 * Builds board tiles. create maps each TileType to its concrete Tile class and then applies
 * position and direction. copy rebuilds a tile from its type, direction and position. fromJson
 * reads the type, the direction and two flags from a JSON object and then lets the tile read its
 * own fields. Both copy and fromJson go through create, so the table from type to class lives in
 * one place.
 */
package info.tmouse.tmlazor.enigma;

import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.map.Direction;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.core.splitter.BackfireTile;
import info.tmouse.tmlazor.core.splitter.BlockTile;
import info.tmouse.tmlazor.core.splitter.CloneTile;
import info.tmouse.tmlazor.core.splitter.CrossroadsTile;
import info.tmouse.tmlazor.core.splitter.DualarmTile;
import info.tmouse.tmlazor.core.splitter.EmptyTile;
import info.tmouse.tmlazor.core.splitter.MirrorDualTile;
import info.tmouse.tmlazor.core.splitter.MirrorTile;
import info.tmouse.tmlazor.core.splitter.OneWayTile;
import info.tmouse.tmlazor.core.splitter.PassTile;
import info.tmouse.tmlazor.core.splitter.PrismMTile;
import info.tmouse.tmlazor.core.splitter.PrismTile;
import info.tmouse.tmlazor.core.splitter.RefocuserTile;
import info.tmouse.tmlazor.core.splitter.SplitterHorizontal;
import info.tmouse.tmlazor.core.splitter.SplitterVertical;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;
import info.tmouse.tmlazor.core.splitter.TwoWaySplitter;
import info.tmouse.tmlazor.enigma.a.FilterTile;
import info.tmouse.tmlazor.enigma.a.LazorTile;
import info.tmouse.tmlazor.enigma.a.LoseReceiverTile;
import info.tmouse.tmlazor.enigma.a.MultiWinTile;
import info.tmouse.tmlazor.enigma.a.RgbSplitterTile;
import info.tmouse.tmlazor.enigma.a.WinReceiverTile;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the core TileFactory interface under the same simple name, so a reference to either
 * one needs its package to tell them apart.
 */
public final class TileFactory implements info.tmouse.tmlazor.core.splitter.TileFactory
{

    @Override
    public final Tile copy(Tile tile)
    {
        // Only type, direction and position carry over: marked, reflective and any fields readJson
        // would restore keep the new tile's defaults. The new tile holds the same Coords reference
        // as the source.
        return create(tile.getType(), tile.getDirection(), tile.position);
    }

    @Override
    public final Tile create(TileType tiletype, Direction direction, Coords coordinate)
    {
        Tile tile;
        // A null tiletype makes the switch throw NullPointerException instead of reaching default.
        switch (tiletype)
        {
        case EMPTY:
            tile = new EmptyTile();
            break;

        case BLOCK:
            tile = new BlockTile();
            break;

        case LAZOR:
            tile = new LazorTile();
            break;

        // SPLITTER_T maps to SplitterHorizontal and SPLITTER_Y to SplitterVertical, so the enum
        // names and class names do not line up one to one.
        case SPLITTER_T:
            tile = new SplitterHorizontal();
            break;

        case PRISM:
            tile = new PrismTile();
            break;

        case MIRROR:
            tile = new MirrorTile();
            break;

        case WIN_RECEIVER_SPHERE:
            tile = new WinReceiverTile();
            break;

        case REFOCUSER:
            tile = new RefocuserTile();
            break;

        case LOSE_RECEIVER_SPHERE:
            tile = new LoseReceiverTile();
            break;

        case ONE_WAY:
            tile = new OneWayTile();
            break;

        case TWO_WAY:
            tile = new TwoWaySplitter();
            break;

        case SPLITTER_Y:
            tile = new SplitterVertical();
            break;

        case PASS:
            tile = new PassTile();
            break;

        case CROSSROADS:
            tile = new CrossroadsTile();
            break;

        case MULTIWIN:
            tile = new MultiWinTile();
            break;

        case MIRROR_DUAL:
            tile = new MirrorDualTile();
            break;

        case FILTER:
            tile = new FilterTile();
            break;

        case BACKFIRE:
            tile = new BackfireTile();
            break;

        case DUALARM:
            tile = new DualarmTile();
            break;

        case CLONE:
            tile = new CloneTile();
            break;

        case RGB:
            tile = new RgbSplitterTile();
            break;

        case PRISM_M:
            tile = new PrismMTile();
            break;

        // A TileType value without its own case yields an EmptyTile, so create never returns null
        // for a non-null type.
        default:
        {
            tile = new EmptyTile();
            String s = (new StringBuilder("Unsupported TILE TYPE ")).append(tiletype).append(" creating EMPTY").toString();
            Logger2.logWarn();
        }
        break;
        }
        // Position and direction are applied once here for every branch, after the concrete
        // instance exists.
        tile.position = coordinate;
        tile.setDirection(direction);
        return tile;
    }

    @Override
    public final Tile fromJson(JSONObject jsonobject, Coords coordinate)
    {
        Tile tile;
        try
        {
            // The keys are t for type, d for direction, m for marked and r for reflective; for
            // example, "t":"MIRROR" yields a MirrorTile.
            TileType tiletype = TileType.valueOf(jsonobject.getString("t"));
            // An unknown type or direction name makes valueOf throw IllegalArgumentException,
            // which is not caught here and reaches the caller.
            Direction direction = Direction.valueOf(jsonobject.getString("d"));
            boolean marked = jsonobject.getBoolean("m");
            boolean reflective = jsonobject.getBoolean("r");
            tile = create(tiletype, direction, coordinate);
            tile.marked = marked;
            tile.reflective = reflective;
            // readJson runs last, after the common fields are applied, and receives the whole
            // object for any type-specific data.
            tile.readJson(jsonobject);
        }
        catch (JSONException jsonexception)
        {
            Logger.getLogger(Tile.class.getName()).log(Level.SEVERE, null, jsonexception);
            Logger2.logError();
            // Only JSONException, thrown for a missing or mistyped key, is logged and turned into
            // a null return, so callers must check for null.
            tile = null;
        }
        return tile;
    }
}
