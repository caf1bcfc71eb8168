package info.tmouse.tmlazor.core;

import android.app.Activity;

public class MapSetsListActivity extends Activity {
}
