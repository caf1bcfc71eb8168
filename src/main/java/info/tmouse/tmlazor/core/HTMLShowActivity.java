package info.tmouse.tmlazor.core;

import android.app.Activity;

public class HTMLShowActivity extends Activity {
}
