/*
 * One row per map, keyed by the map's id under "id", with completion stored as an integer flag.
 */
package info.tmouse.tmlazor.core.map;

import android.content.ContentValues;
import android.database.Cursor;

import info.tmouse.tmlazor.core.DatabaseRecord;

import java.util.UUID;

/**
 * The player's result on one map, a row of the "scores" table.
 */
public final class Score implements DatabaseRecord {
	public UUID mapId;
	public boolean completed = false;

	public Score(UUID mapId) {
		this.mapId = mapId;
	}

	@Override
	public void loadFromCursor(Cursor cursor) {
		// Any nonzero value counts as completed; for example, 1 reads as true and 0 as false.
		completed = cursor.getInt(cursor.getColumnIndexOrThrow("completed")) != 0;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("id", mapId.toString());
		values.put("completed", completed ? 1 : 0);
		return values;
	}

	@Override
	public String getTableName() {
		return "scores";
	}
}
