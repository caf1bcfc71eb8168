/*
 * Sums the completed and total maps over every map set from MapManager and shows them under the
 * player's name in one plain text view, followed by one line per set.
 */
package info.tmouse.tmlazor.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.map.MapSet;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

import java.util.ArrayList;

/**
 * The player screen: the player's name and the maps completed, of all maps and per map set.
 */
public class PlayerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.reportVerbose();
		int completed = 0;
		int all = 0;
		String perSet = "";
		for (MapSet mapSet : (ArrayList<MapSet>) MapManager.getMapSets()) {
			int setCompleted = mapSet.countCompletedMaps();
			completed += setCompleted;
			all += mapSet.getMaps().size();
			// Each set line begins with its own newline, so with the "\n" after the totals a blank
			// line separates them; for example, sets A (2 of 5) and B (0 of 3) give "Maps
			// completed: 2 of 8".
			perSet = perSet + "\n" + mapSet.getName() + ": " + setCompleted + " of " + mapSet.getMaps().size();
		}
		TextView text = new TextView(this);
		text.setText("Player: " + AppConfig.playerName + "\n\nMaps completed: " + completed + " of " + all + "\n" + perSet);
		setContentView(text);
	}
}
