/*
 * Grid of tiles for one map, stored as tiles[row][col] and saved as JSON or as database values
 * under the maps table. Both constructors fill every cell, either with EMPTY tiles facing N or
 * from a JSON tiles array. They then link each tile to this map through onBoardSet. setTile checks
 * bounds unless AppInfo.skipInputChecks is set, and it relinks the whole grid when a CLONE is
 * placed. startSimulation resets every tile and builds a PathExpander over the extra outputs
 * gathered from all tiles.
 */
package info.tmouse.tmlazor.core.map;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import info.tmouse.tmlazor.core.AppInfo;
import info.tmouse.tmlazor.core.Coords;
import info.tmouse.tmlazor.core.DatabaseRecord;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.core.splitter.Tile;
import info.tmouse.tmlazor.core.splitter.TileType;

public final class TileMap extends MapHead
    implements DatabaseRecord
{

  /**
   * Sized from the head's rows and cols in both constructors.
   */
  private Tile tiles[][] = null;
  /**
   * Replaced on every startSimulation call and null before the first one.
   */
  private PathExpander solver = null;
  /**
   * Rebuilt from scratch by collectTileItems rather than appended to.
   */
  private ArrayList tileItems = null;

  /**
   * Every cell gets a new EMPTY tile facing N at its own coords, so no cell is null. Linking runs
   * only after all cells are filled.
   */
  public TileMap(UUID id, UUID mapSetId, int rows, int cols)
  {
    super(id, mapSetId);
    super.rows = rows;
    super.cols = cols;
    tiles = new Tile[getRows()][getCols()];
    for(int row = 0; row < getRows(); row++)
    {
      for(int col = 0; col < getCols(); col++) {
        tiles[row][col] = Tile.getFactory().create(TileType.EMPTY, Direction.N, new Coords(row, col));
      }
    }
    linkTiles();
  }

  /**
   * Reads rows and cols through super, then expects "tiles" to be an array of rows, each holding
   * one tile object per column. A missing row or cell throws JSONException, which is logged and
   * rethrown, so no map is returned from a failed load.
   */
  public TileMap(JSONObject jsonobject)
      throws JSONException
  {
    super(jsonobject);
    try
    {
      if(jsonobject == null)
        Logger2.logError();
      JSONArray jsonarray = jsonobject.getJSONArray("tiles");
      try
      {
        tiles = new Tile[getRows()][getCols()];
        for(int row = 0; row < getRows(); row++)
        {
          JSONArray rowJson = jsonarray.getJSONArray(row);
          for(int col = 0; col < getCols(); col++)
          {
            JSONObject tileJson = rowJson.getJSONObject(col);
            Tile tile = Tile.getFactory().fromJson(tileJson, new Coords(row, col));
            setTile(tile, new Coords(row, col));
          }

        }

      }
      catch(JSONException tilesException)
      {
        Logger2.logError();
        throw tilesException;
      }
    }
    catch(JSONException jsonexception)
    {
      Object obj = (new StringBuilder()).append("Problem with loading Map from JSON. ").append(jsonexception.getMessage()).toString();
      Logger2.logError();
      throw jsonexception;
    }
    linkTiles();
    Logger2.logVerbose();
  }

  private void linkTiles()
  {
    for(int row = 0; row < getRows(); row++)
    {
      for(int col = 0; col < getCols(); col++)
      {
        Tile tile = tiles[row][col];
        // Cells can still be null here when setTile relinks for a CLONE during JSON loading,
        // before the later cells have been filled.
        if(tile != null)
        {
          tile.onBoardSet(this);
        }
      }

    }

  }

  private JSONArray tilesToJson()
  {
    // Builds the same shape the JSON constructor reads: an outer array of rows, each an array of
    // tile JSON in column order.
    JSONArray jsonarray = new JSONArray();
    for(int j = 0; j < getRows(); j++)
    {
      JSONArray rowJson = new JSONArray();
      for(int i = 0; i < getCols(); i++)
      {
        Tile tile = tiles[j][i];
        rowJson.put(tile.toJson());
      }

      jsonarray.put(rowJson);
    }

    return jsonarray;
  }

  private ArrayList collectTileItems()
  {
    // A new list is made on each call, so repeated simulations do not pile up items from earlier
    // runs.
    tileItems = new ArrayList();
    for(int i = 0; i < getRows(); i++)
    {
      for(int j = 0; j < getCols(); j++)
      {
        Tile tile = tiles[i][j];
        // A null result adds nothing; non-null lists are appended in row-major order.
        ArrayList arraylist = tile.getExtraOutputs();
        if(arraylist != null)
          tileItems.addAll(arraylist);
      }

    }

    return tileItems;
  }

  /**
   * Takes a row and a column with no bounds check, so out-of-range indices throw
   * ArrayIndexOutOfBoundsException.
   */
  public final Tile getTile(int i, int j)
  {
    return tiles[i][j];
  }

  @Override
  public final void loadFromCursor(Cursor cursor)
  {
    Logger2.logError();
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public final void clearTile(Tile tile)
  {
    if(tile == null)
    {
      Logger2.logError();
      return;
    } else
    {
      // getX and getY are passed as row and column. The new EMPTY tile goes through setTile, so it
      // is checked and marked like any other tile.
      int i = tile.getX();
      int j = tile.getY();
      setTile(Tile.getFactory().create(TileType.EMPTY, Direction.N, new Coords(i, j)), new Coords(i, j));
      return;
    }
  }

  public final void setTile(Tile tile, Coords coords)
  {
    // With the checks skipped, a null tile or null coords throws NullPointerException, and
    // out-of-range coords throw ArrayIndexOutOfBoundsException, instead of being logged and
    // ignored.
    if(!AppInfo.skipInputChecks)
    {
      if(tile == null)
      {
        Logger2.logError();
        return;
      }
      String s;
      if(coords == null)
      {
        s = (new StringBuilder()).append("Coords are null for ").append(tile.toString()).toString();
        Logger2.logError();
        return;
      }
      // Valid rows run from 0 to rows-1; on a 5-row map, row 5 is rejected.
      if(coords.row >= getRows() || coords.row < 0)
      {
        s = (new StringBuilder()).append("Invalid row, outside of map! Row:").append(coords.row).append(" Tile:").append(tile.getType().name()).toString();
        Logger2.logError();
        return;
      }
      if(coords.col >= getCols() || coords.col < 0)
      {
        s = (new StringBuilder()).append("Invalid col, outside of map! Col:").append(coords.col).append(" Tile:").append(tile.getType().name()).toString();
        Logger2.logError();
        return;
      }
    }
    tiles[coords.row][coords.col] = tile;
    tile.visible = true;
    tile.position = coords;
    // Relinking gives every tile a fresh onBoardSet call with this map.
    if(tile.getType() == TileType.CLONE)
      linkTiles();
  }

  @Override
  public final ContentValues toContentValues()
  {
    Logger2.logVerbose();
    ContentValues contentvalues = super.toContentValues();
    contentvalues.put("tiles", tilesToJson().toString());
    return contentvalues;
  }

  @Override
  public final String getTableName()
  {
    return "maps";
  }

  public final boolean isSolvable()
  {
    int lazors = 0;
    int receivers = 0;

    for(int i = 0; i < getRows(); i++)
    {
      for (int j = 0; j < getCols(); j++)
      {
        // WIN_RECEIVER_SPHERE, MULTIWIN and LOSE_RECEIVER_SPHERE all count as receivers.
        if (tiles[i][j].getType() == TileType.LAZOR) {
          lazors += 1;
        } else if (tiles[i][j].getType() == TileType.WIN_RECEIVER_SPHERE) {
          receivers += 1;
        } else if (tiles[i][j].getType() == TileType.MULTIWIN) {
          receivers += 1;
        } else if (tiles[i][j].getType() == TileType.LOSE_RECEIVER_SPHERE) {
          receivers += 1;
        }
      }
    }


    // Only the presence of both kinds is checked. For example, one LAZOR and one
    // LOSE_RECEIVER_SPHERE is enough to return true.
    if(lazors == 0 || receivers == 0) {
      return false;
    } else {
      return true;
    }
  }

  public final JSONObject toJsonObject()
  {
    JSONObject jsonobject = new JSONObject();
    try
    {
      jsonobject.put("header", getHeaderJson());
      jsonobject.put("tiles", tilesToJson());
    }
    catch(JSONException jsonexception)
    {
      // The object is still returned and keeps any key put before the error.
      Logger2.logError();
    }
    return jsonobject;
  }

  public final void startSimulation()
  {
    for(int i = 0; i < getRows(); i++)
    {
      for(int j = 0; j < getCols(); j++)
        tiles[i][j].resetState();

    }

    // Built after every reset so the solver starts from cleared tile state.
    solver = new PathExpander(this, collectTileItems());
  }

  public final boolean isComplete()
  {
    for(int i = 0; i < getRows(); i++)
    {
      // Returns false at the first disabled tile in row-major order. A grid with zero rows or
      // columns counts as complete.
      for(int j = 0; j < getCols(); j++)
        if(!tiles[i][j].enabled)
          return false;

    }

    Logger2.reportDebug();
    return true;
  }


}
