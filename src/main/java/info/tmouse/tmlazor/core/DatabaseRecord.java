package info.tmouse.tmlazor.core;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A record that GameDatabase stores in a table of its own.
 */
public interface DatabaseRecord {
	public void loadFromCursor(Cursor cursor);

	public ContentValues toContentValues();

	public String getTableName();
}
