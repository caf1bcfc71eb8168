package info.tmouse.tmlazor.core;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.map.TileMap;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the map sets in the DB with their progress, then the maps of the chosen set, and opens the
 * chosen map. With the extra "tlaser.INTENT_USE_ONLINE_MAPSETS" it lists the sets that the map
 * server offers instead, and downloads the chosen one into the DB.
 */
public class MapSetsListActivity extends ListActivity {

	/**
	 * Index of the set whose maps are listed; -1 while the sets are listed.
	 */
	private int setIndex = -1;
	/**
	 * Ids of the sets that the server offers, in list order; null for the offline list.
	 */
	private ArrayList<String> onlineIds = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("tlaser.INTENT_USE_ONLINE_MAPSETS")) {
			onlineIds = new ArrayList<String>();
			AppConfig.getSession().request("mapsets", answer -> showOnlineSets(answer));
		}
	}

	/**
	 * The offline list is read again, so a map solved meanwhile shows in the progress.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (onlineIds == null) {
			showOfflineList();
		}
	}

	@Override
	public void onBackPressed() {
		if (setIndex >= 0) {
			setIndex = -1;
			showOfflineList();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (onlineIds != null) {
			AppConfig.getSession().request("mapsets/" + onlineIds.get(position), answer -> saveOnlineSet(answer));
		} else if (setIndex < 0) {
			setIndex = position;
			showOfflineList();
		} else {
			MapHead map = MapManager.getMapByIndex(MapManager.getMapSetByIndex(setIndex).getId(), position);
			MapManager.startMapActivity(this, map.getId());
		}
	}

	/**
	 * Each set as "name (solved/maps)", or each map of the chosen set with a mark when solved.
	 */
	private void showOfflineList() {
		ArrayList<String> items = new ArrayList<String>();
		if (setIndex < 0) {
			for (MapSet set : (ArrayList<MapSet>) MapManager.getMapSets()) {
				items.add(set.getName() + " (" + set.countCompletedMaps() + "/" + set.getMaps().size() + ")");
			}
		} else {
			for (MapHead map : (ArrayList<MapHead>) MapManager.getMapSetByIndex(setIndex).getMaps()) {
				items.add(map.name + (map.score.completed ? " \u2713" : ""));
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}

	/**
	 * Lists the server's [{id, name}...], or shows the error message and closes.
	 */
	private void showOnlineSets(String answer) {
		if (answer != null) {
			try {
				JSONArray sets = new JSONArray(answer);
				ArrayList<String> names = new ArrayList<String>();
				for (int i = 0; i < sets.length(); i++) {
					onlineIds.add(sets.getJSONObject(i).getString("id"));
					names.add(sets.getJSONObject(i).getString("name"));
				}
				setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
				return;
			} catch (JSONException e) {
				Logger2.logError();
			}
		}
		AppConfig.showToast(getString(StringIds.mapServerError));
		finish();
	}

	/**
	 * Stores the set {id, name, maps} and those of its maps that the DB lacks, then shows the
	 * offline list with it.
	 */
	private void saveOnlineSet(String answer) {
		if (answer != null) {
			try {
				JSONObject set = new JSONObject(answer);
				JSONArray maps = set.getJSONArray("maps");
				UUID setId = UUID.fromString(set.getString("id"));
				if (!MapManager.isMapSetInDb(setId)) {
					AppConfig.database.saveMapSet(setId, set.getString("name"));
				}
				for (int i = 0; i < maps.length(); i++) {
					TileMap map = new TileMap(maps.getJSONObject(i));
					if (!MapManager.isMapInDb(map.getId())) {
						AppConfig.database.saveMap(map);
					}
				}
				MapManager.invalidateMapSetCache();
				MapManager.startMapSetsList(this, false);
				finish();
				return;
			} catch (JSONException e) {
				Logger2.logError();
			}
		}
		AppConfig.showToast(getString(StringIds.mapServerError));
	}
}
