package info.tmouse.tmlazor.core.map;

import android.app.Activity;

public class MapConfigurationActivity extends Activity {
}
