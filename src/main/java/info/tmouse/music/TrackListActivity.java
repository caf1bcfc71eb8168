/*
 * Lists the shared MusicPlayer's track names; tapping a row plays that track from its start, or
 * only selects it while music is disabled.
 */
package info.tmouse.music;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import info.tmouse.tmlazor.core.runtime.AppConfig;

/**
 * Lists the music tracks; choosing one plays it.
 */
public class TrackListActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				AppConfig.getMusicPlayer().getTracks()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Row positions match track indexes because the adapter shows getTracks() in the same
		// order.
		AppConfig.getMusicPlayer().playTrack(position);
	}
}
