/*
 * Static access point for map sets and their maps. The list of map sets is loaded from
 * AppConfig.database into one shared cached list, which is reloaded whenever the loaded flag is
 * true. That flag starts true and is set again by the invalidate methods. Lookup methods search
 * this cache by index or UUID, and getNextIncompleteMap picks which map to play next. Launch
 * methods build Intents carrying string extras and start MapActivity, MapSetsListActivity or
 * MapConfigurationActivity from the given parent. Save and delete methods write to the database
 * first and then refresh the affected map set.
 */
package info.tmouse.tmlazor.core.map;

import android.app.Activity;
import android.content.Intent;

import info.tmouse.tmlazor.core.MapSetsListActivity;
import info.tmouse.tmlazor.core.StringIds;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class MapManager {

	/**
	 * The single list instance handed out by getMapSets; a reload clears and refills it in place,
	 * so callers holding it see the new contents.
	 */
	private static ArrayList _mapSets = null;
	/**
	 * True means the next getMapSets call reloads from the database; it starts true so the first
	 * call loads, and is reset to false after each load.
	 */
	private static Boolean loaded = true;

	/**
	 * looks for first incomplete map in all map sets
	 */
	public static MapHead getFirstIncompleteMap() {

		// Sets are scanned in list order and the maps within each set in their stored order; null
		// is returned when every map is completed.
		for (MapSet mapSet : (ArrayList<MapSet>) getMapSets()) {

			for (MapHead map : (ArrayList<MapHead>) mapSet.getMaps()) {
				if (!map.score.completed) {
					return map;
				}
			}
		}

		Logger2.logDebug();
		return null;
	}

	public static MapHead getMapByIndex(UUID mapSetUUID, int mapIndex) {
		MapSet mapSet = MapManager.getMapSetByUuid(mapSetUUID);

		// mapIndex is a position in the set's map list, so it must lie within that list.
		return (MapHead) mapSet.getMaps().get(mapIndex);
	}

	/**
	 * looks for next map in provided set, returns null if nothing found
	 * 
	 * @param mapset
	 *            not null
	 * @param mapid
	 *            may be null
	 */
	public static MapHead getNextIncompleteMap(UUID mapset, UUID mapid) {
		String line;
		MapSet requestedSet;
		MapHead selectedMap;

		if (mapset == null) {
			Logger2.logError();
			return null;
		}

		// Without a current map, the first incomplete map of the set is chosen; if there is none,
		// the game host is told the set is completed and null is returned.
		if (mapid == null) {
			requestedSet = MapManager.getMapSetByUuid(mapset);
			for (MapHead map : (ArrayList<MapHead>) requestedSet.getMaps()) {
				if (!map.score.completed) {

					line = "Found not completed map: " + map.name + " from "
							+ map.getMapSetId().toString();
					Logger2.logVerbose();

					return map;
				}
			}

			// if nothing found in provided mapset, return to map set list
			AppConfig.getGameHost().onMapSetCompleted(mapset);

			return null;
		}

		// first we check the maps after the given mapid, then the whole set
		// from the start
		boolean metGivenId = false;
		requestedSet = MapManager.getMapSetByUuid(mapset);
		// metGivenId is set only after the current map is checked, so this pass returns only maps
		// that come after the given one. For maps A(done), B(given), C(done), D(open) it returns
		// D.
		for (MapHead map : (ArrayList<MapHead>) requestedSet.getMaps()) {
			if (!map.score.completed) {
				if (metGivenId) {

					line = "Found not completed map: " + map.name + " from "
							+ map.getMapSetId().toString();
					Logger2.logVerbose();

					return map;
				}
			}

			// compareTo returns 0 exactly when the two UUIDs are equal.
			if (map.getId().compareTo(mapid) == 0) {
				metGivenId = true;
			}

		}

		// if nothing found ahead, check already checked maps again
		requestedSet = MapManager.getMapSetByUuid(mapset);
		// This pass can return a map before the given one, or the given map itself if it is still
		// incomplete.
		for (MapHead map : (ArrayList<MapHead>) requestedSet.getMaps()) {
			if (!map.score.completed) {

				line = "Found not completed map: " + map.name + " from "
						+ map.getMapSetId().toString();
				Logger2.logVerbose();

				return map;
			}
		}

		AppConfig.getGameHost().onMapSetCompleted(mapset);
		return null;
	}

	/**
	 * As MapSets is lazy loaded on first request
	 */
	public static MapSet getMapSetByIndex(int index) {

		// Going through getMapSets makes the first call, or the first call after an invalidation,
		// load the list before indexing.
		return (MapSet) getMapSets().get(index);

	}

	public static MapSet getMapSetByUuid(UUID mapset) {
		MapSet mapSet;

		// Linear search by UUID; returns null when no cached set has that id.
		for (Iterator<MapSet> it = getMapSets().iterator(); it.hasNext();) {
			mapSet = it.next();
			if (mapSet.getId().compareTo(mapset) == 0) {

				String line = "Found requested mapset: '"
						+ mapSet.getName() + "' MapSetUUID="
						+ mapSet.getId().toString() + " == "
						+ mapset.toString();
				Logger2.logVerbose();
				return mapSet;
			}
		}

		String line = "Not found requested mapset in mapset list: "
				+ mapset.toString();
		Logger2.logDebug();
		return null;
	}

	/**
	 * The map id travels as a string extra under "tlaser.MAP_UUID", and MapActivity is started on
	 * top of parent.
	 */
	public static void startMapActivity(Activity parent, UUID mapId) {
		String line;
		line = "Loading map: " + mapId.toString() + " in MapActivity";
		Logger2.logDebug();

		Intent intent = new Intent();

		// start mapActivity
		intent.setClass(AppConfig.appContext, MapActivity.class);

		// save mapHead / map selection
		intent.putExtra("tlaser.MAP_UUID", mapId.toString());

		// launch
		parent.startActivity(intent);

	}

	/**
	 * Launch next map in set after the given map
	 * 
	 * @param parent
	 * @param mapset
	 * @param mapid
	 */
	public static void launchNextMap(Activity parent, UUID mapset, UUID mapid) {

		MapHead next;
		MapSet mapSet;
		String line;
		boolean mapAlreadyCompleted;

		mapSet = MapManager.getMapSetByUuid(mapset);
		// Read before the search, so it reflects the set's state before this launch. A null result
		// then leads only to a log line if the set was already completed, or to the set list plus
		// the "finished" news if it was not.
		mapAlreadyCompleted = mapSet.isCompleted();

		next = MapManager.getNextIncompleteMap(mapset, mapid);
		// launch next map
		if (next != null) {

			line = "Found next not completed map. Map=" + next.name;
			Logger2.logDebug();

			if (AppConfig.adsEnabled && AppConfig.adsType == 2) {
				AppConfig.noOp();
			}

			MapManager.startMapActivity(parent, next.getId());

		} else {
			// mapset is finished
			if (mapAlreadyCompleted) {

				Logger2.logDebug();

			} else {

				// provide possible new maps news...
				MapManager.startMapSetsList(parent, false);
				Logger2.logWarn();

				AppConfig.launchNews(parent, AppConfig.appContext.getString(StringIds.mapSetFinishedText),
						AppConfig.appContext.getString(StringIds.mapSetFinishedTitle),
						MapManager.getMapSetByUuid(mapset).getName(), null);
			}

		}

	}

	public static void startMapSetsList(Activity parent, boolean online) {

		Logger2.logDebug();

		Intent intent = new Intent();

		// start activity
		intent.setClass(AppConfig.appContext, MapSetsListActivity.class);

		// The extra is added only for online lists; otherwise it is absent.
		if (online) {
			intent.putExtra("tlaser.INTENT_USE_ONLINE_MAPSETS", "true");
		}

		// launch
		parent.startActivity(intent);

	}

	public static boolean saveMapHead(MapHead mapHead) {

		Logger2.logVerbose();

		// The score is written before the set is refreshed, so the refreshed set sees it; any
		// exception is logged and reported as false.
		try {
			// write map score to DB
			AppConfig.database.saveScore(mapHead.score);

			// invalidate enrolled mapset
			MapManager.refreshMapSet(mapHead.getMapSetId());

		} catch (Exception e) {
			String line = "Exception while saving MapHead: "
					+ mapHead.toString();
			Logger2.logError();
			return false;
		}

		return true;
	}

	public static boolean saveMap(TileMap map) {

		Logger2.logVerbose();

		// Writes the map, then its score, then refreshes the set; the "saved" toast is shown only
		// when none of these throws.
		try {
			// write map to DB
			AppConfig.database.saveMap(map);

			// save map score
			AppConfig.database.saveScore(map.score);

			// invalidate enrolled mapset
			MapManager.refreshMapSet(map.getMapSetId());

		} catch (Exception e) {
			String line = "Exception while saving map. " + map.name;
			Logger2.logError();
			return false;
		}

		AppConfig.showToast(AppConfig.appContext.getString(StringIds.mapSaved));
		return true;
	}

	/**
	 * return index of the mapset in the mapset list, -1 if not found
	 */
	public static int indexOfMapSet(UUID id) {

		// getMapSets is called on every iteration, but only the first call can reload, since each
		// load clears the flag.
		for (int i = 0; i < MapManager.getMapSets().size(); i++) {

			if (((MapSet) MapManager.getMapSets().get(i)).getId().compareTo(id) == 0) {

				String line = "Found requested mapset: '"
						+ ((MapSet) MapManager.getMapSets().get(i)).getName() + "'";
				Logger2.logVerbose();

				return i;
			}

		}

		String line = "Not found requested mapset in mapset list: "
				+ id.toString();
		Logger2.logWarn();

		// -1 when no set matches, as the method comment states.
		return -1;
	}

	/*
	 * DB
	 */

	public static ArrayList getMapSets() {
		// check if loading is needed
		if (loaded) {

			Logger2.logVerbose();

			if (_mapSets == null) {
				_mapSets = new ArrayList();
			}

			// Clearing and refilling keeps the same list object rather than replacing it.
			_mapSets.clear();

			// load from DB
			_mapSets.addAll(AppConfig.database.loadMapSets());

			// Later calls return the cached list until one of the invalidate methods sets the flag
			// again.
			loaded = false;
		} else {
			Logger2.reportVerbose();
		}

		return _mapSets;
	}

	public static void startMapEditor(Activity parent, UUID mapId) {
		String line;
		line = "Launching map: " + mapId.toString()
				+ " in MapActivity EDIT MODE";
		Logger2.logDebug();

		Intent intent = new Intent();

		// start mapActivity
		intent.setClass(AppConfig.appContext, MapActivity.class);

		// save mapHead / map selection
		intent.putExtra("tlaser.MAP_UUID", mapId.toString());
		// Edit mode reuses MapActivity; the map id is sent under both extras.
		intent.putExtra("tlaser.INTENT_EDIT_MODE", mapId.toString());

		// launch
		parent.startActivity(intent);

	}

	public static void deleteMap(MapHead head) {

		String line;
		line = "Deleting map: " + head.getId();
		Logger2.reportDebug();

		// The set id is read before the map row is deleted, so the right set can be refreshed
		// afterwards.
		UUID mapSetId = head.getMapSetId();

		AppConfig.database.deleteMap(head.getId());

		// force map set refresh
		MapManager.refreshMapSet(mapSetId);

	}

	public static Boolean isMapInDb(UUID id) {
		String line;
		Boolean found;

		// Checks the "maps" table for a row with this id given as a string; isMapSetInDb does the
		// same against "mapsets".
		found = AppConfig.database.exists(id.toString(), "maps");
		if (found) {
			line = "Map found: " + id.toString();
			Logger2.logVerbose();
		} else {
			line = "Map is not in DB: " + id.toString();
			Logger2.logVerbose();
		}

		return found;
	}

	public static void invalidateMapCache() {
		// Sets the same flag as invalidateMapSetCache, so either one forces the whole map set list
		// to reload on the next access.
		MapManager.loaded = true;
	}

	public static Boolean isMapSetInDb(UUID id) {
		String line;
		Boolean found;

		found = AppConfig.database.exists(id.toString(), "mapsets");
		if (found) {
			line = "MapSet found: " + id.toString();
			Logger2.logVerbose();
		} else {

			line = "MapSet is not in DB: " + id.toString();
			Logger2.logVerbose();
		}

		return found;
	}

	public static void invalidateMapSetCache() {
		MapManager.loaded = true;
	}

	public static Intent createNewMapIntent() {

		Intent intent = new Intent();

		intent.setClass(AppConfig.appContext, MapConfigurationActivity.class);

		// save mapHead / map selection
		intent.putExtra("tlaser.INTENT_CREATE_NEW_MAP", "true");

		// Only builds the Intent; the caller decides how to start it.
		return intent;
	}

	/*
	 * private
	 */

	private static void refreshMapSet(UUID id) {
		// Finds the set in the cache, which may trigger a reload first, then calls that set's
		// refresh.
		MapManager.getMapSetByUuid(id).refresh();
	}

}
