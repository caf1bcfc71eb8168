package info.tmouse.tmlazor.core.map;

import info.tmouse.tmlazor.core.runtime.AppConfig;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A named set of maps, a row of the "mapsets" table, with its maps in order and whether the player
 * has finished it (the game host records that when no map of the set is left).
 */
public final class MapSet {
	private final UUID id;
	private final String name;
	private final ArrayList maps = new ArrayList();
	private final boolean completed;

	public MapSet(UUID id, String name, boolean completed) {
		this.id = id;
		this.name = name;
		this.completed = completed;
		refresh();
	}

	public ArrayList getMaps() {
		return maps;
	}

	public UUID getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * How many of the set's maps the player has completed.
	 */
	public int countCompletedMaps() {
		int count = 0;
		for (MapHead map : (ArrayList<MapHead>) maps) {
			if (map.score.completed) {
				count++;
			}
		}
		return count;
	}

	public boolean isCompleted() {
		return completed;
	}

	/**
	 * Reads the maps and their scores from the DB again, into the same list.
	 */
	public void refresh() {
		maps.clear();
		maps.addAll(AppConfig.database.loadMaps(id));
	}
}
