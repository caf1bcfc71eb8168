package info.tmouse.tmlazor.core;

import android.app.Activity;

public class PlayerActivity extends Activity {
}
