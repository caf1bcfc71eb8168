package info.tmouse.tmlazor.core.map;

import info.tmouse.tmlazor.core.runtime.AppConfig;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A named set of maps, a row of the "mapsets" table, with its maps in order.
 */
public final class MapSet {
	private final UUID id;
	private final String name;
	private final ArrayList maps = new ArrayList();

	public MapSet(UUID id, String name) {
		this.id = id;
		this.name = name;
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

	public boolean isCompleted() {
		for (MapHead map : (ArrayList<MapHead>) maps) {
			if (!map.score.completed) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the maps and their scores from the DB again, into the same list.
	 */
	public void refresh() {
		maps.clear();
		maps.addAll(AppConfig.screenManager.loadMaps(id));
	}
}
