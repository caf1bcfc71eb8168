package info.tmouse.music;

import android.app.Activity;

/**
 * Lists the music tracks; choosing one plays it.
 */
public class TrackListActivity extends Activity {
}
