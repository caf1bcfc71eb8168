package info.tmouse.tmlazor.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.map.Score;
import info.tmouse.tmlazor.core.map.TileMap;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's database: map sets, maps (header columns and the "tiles" JSON) and scores.
 */
public final class GameDatabase extends SQLiteOpenHelper {

	private final Context context;
	/**
	 * The string resource whose SQL fills a new database with the app's own map sets.
	 */
	private final int mapsScriptId;

	public GameDatabase(Context context, int mapsScriptId) {
		super(context, "tmlazor.db", null, 1);
		this.context = context;
		this.mapsScriptId = mapsScriptId;
	}

	/**
	 * Drops and recreates the tables, then loads the app's own map sets.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS mapsets");
		db.execSQL("DROP TABLE IF EXISTS maps");
		db.execSQL("DROP TABLE IF EXISTS scores");
		db.execSQL("CREATE TABLE mapsets (id TEXT PRIMARY KEY, name TEXT, completed INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE maps (id TEXT PRIMARY KEY, mapset TEXT, name TEXT, rows INTEGER, cols INTEGER, tiles TEXT)");
		db.execSQL("CREATE TABLE scores (id TEXT PRIMARY KEY, completed INTEGER)");
		runDbScript(db, mapsScriptId);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/**
	 * Runs the SQL statements, separated by ';', that the string resource holds.
	 */
	public void runDbScript(int stringId) {
		runDbScript(getWritableDatabase(), stringId);
	}

	private void runDbScript(SQLiteDatabase db, int stringId) {
		for (String statement : context.getString(stringId).split(";")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
		MapManager.invalidateMapCache();
	}

	public ArrayList loadMapSets() {
		ArrayList sets = new ArrayList();
		Cursor c = getReadableDatabase().rawQuery("SELECT id, name, completed FROM mapsets ORDER BY rowid", null);
		while (c.moveToNext()) {
			sets.add(new MapSet(UUID.fromString(c.getString(0)), c.getString(1), c.getInt(2) != 0));
		}
		c.close();
		return sets;
	}

	/**
	 * The heads of a set's maps in order, each with its score.
	 */
	public ArrayList loadMaps(UUID mapSetId) {
		ArrayList maps = new ArrayList();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT maps.id, mapset, name, rows, cols, completed FROM maps LEFT JOIN scores ON scores.id = maps.id"
						+ " WHERE mapset = ? ORDER BY maps.rowid", new String[] { mapSetId.toString() });
		while (c.moveToNext()) {
			MapHead head = new MapHead(c);
			head.score.loadFromCursor(c);
			maps.add(head);
		}
		c.close();
		return maps;
	}

	/**
	 * The whole map with its tiles and score, or null when it is not in the DB or can't be read.
	 */
	public TileMap loadMap(UUID mapId) {
		TileMap map = null;
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT maps.id, mapset, name, rows, cols, tiles, completed FROM maps LEFT JOIN scores ON scores.id = maps.id"
						+ " WHERE maps.id = ?", new String[] { mapId.toString() });
		if (c.moveToFirst()) {
			try {
				JSONObject json = new JSONObject();
				json.put("header", new MapHead(c).getHeaderJson());
				json.put("tiles", new JSONArray(c.getString(c.getColumnIndexOrThrow("tiles"))));
				map = new TileMap(json);
				map.score.loadFromCursor(c);
			} catch (JSONException e) {
				Logger2.logError();
			}
		}
		c.close();
		return map;
	}

	public void saveScore(Score score) {
		save(score);
	}

	public void saveMap(TileMap map) {
		save(map);
	}

	public void deleteMap(UUID mapId) {
		String[] args = new String[] { mapId.toString() };
		getWritableDatabase().delete("maps", "id = ?", args);
		getWritableDatabase().delete("scores", "id = ?", args);
	}

	public boolean exists(String id, String table) {
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM " + table + " WHERE id = ?", new String[] { id });
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}

	/**
	 * Updates the record's row in place, so a map keeps its place in its set, or adds it.
	 */
	private void save(DatabaseRecord record) {
		ContentValues values = record.toContentValues();
		SQLiteDatabase db = getWritableDatabase();
		if (db.update(record.getTableName(), values, "id = ?", new String[] { values.getAsString("id") }) == 0) {
			db.insert(record.getTableName(), null, values);
		}
	}

	/**
	 * Adds a map set row; its maps go through saveMap.
	 */
	public void saveMapSet(UUID id, String name) {
		ContentValues values = new ContentValues();
		values.put("id", id.toString());
		values.put("name", name);
		getWritableDatabase().insert("mapsets", null, values);
	}

	/**
	 * Records that the player has finished the map set.
	 */
	public void saveMapSetCompleted(UUID id) {
		ContentValues values = new ContentValues();
		values.put("completed", 1);
		getWritableDatabase().update("mapsets", values, "id = ?", new String[] { id.toString() });
	}
}
