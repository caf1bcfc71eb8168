/*
 * Holds the header fields shared by every map and moves them between three forms: a JSON object, a
 * database cursor row and ContentValues. Each form uses the same five keys: id, mapset, name, rows
 * and cols. The score is not read or written with these fields; each constructor path starts a new
 * Score for the map id, which begins not completed.
 */
package info.tmouse.tmlazor.core.map;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header of a map: its ids, name and size, with the player's score. rows go along x (width),
 * cols along y (height).
 */
public class MapHead {
	private UUID id;
	private UUID mapSetId;
	public String name = "";
	public int rows;
	public int cols;
	public Score score;

	public MapHead(UUID id, UUID mapSetId) {
		this.id = id;
		this.mapSetId = mapSetId;
		this.score = new Score(id);
	}

	/**
	 * Reads the "header" object that getHeaderJson writes.
	 */
	public MapHead(JSONObject json) throws JSONException {
		// The chained call must come first, so "header" is looked up here and again below. The
		// object read is the outer one, with the header under its "header" key.
		this(UUID.fromString(json.getJSONObject("header").getString("id")),
				UUID.fromString(json.getJSONObject("header").getString("mapset")));
		JSONObject header = json.getJSONObject("header");
		name = header.getString("name");
		rows = header.getInt("rows");
		cols = header.getInt("cols");
	}

	/**
	 * Reads a row of the "maps" table.
	 */
	public MapHead(Cursor cursor) {
		// A missing column throws from getColumnIndexOrThrow, and a malformed id string throws
		// from UUID.fromString.
		this(UUID.fromString(cursor.getString(cursor.getColumnIndexOrThrow("id"))),
				UUID.fromString(cursor.getString(cursor.getColumnIndexOrThrow("mapset"))));
		name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		rows = cursor.getInt(cursor.getColumnIndexOrThrow("rows"));
		cols = cursor.getInt(cursor.getColumnIndexOrThrow("cols"));
	}

	public final UUID getId() {
		return id;
	}

	public final UUID getMapSetId() {
		return mapSetId;
	}

	public final int getRows() {
		return rows;
	}

	public final int getCols() {
		return cols;
	}

	/**
	 * For example, rows 7 and cols 4 give a map 7 wide and 4 high.
	 */
	public final int getWidth() {
		return rows;
	}

	public final int getHeight() {
		return cols;
	}

	/**
	 * Returns the inner header object itself, not one wrapped under "header" as the JSON
	 * constructor expects.
	 */
	public final JSONObject getHeaderJson() throws JSONException {
		JSONObject header = new JSONObject();
		header.put("id", id.toString());
		header.put("mapset", mapSetId.toString());
		header.put("name", name);
		header.put("rows", rows);
		header.put("cols", cols);
		return header;
	}

	/**
	 * The keys match the columns the cursor constructor reads.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("id", id.toString());
		values.put("mapset", mapSetId.toString());
		values.put("name", name);
		values.put("rows", rows);
		values.put("cols", cols);
		return values;
	}

	@Override
	public String toString() {
		return name + " " + id;
	}
}
