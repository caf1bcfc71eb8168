package info.tmouse.tmlazor.core;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Shows the credits page that ships with the app in its assets.
 */
public class HTMLShowActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.reportVerbose();
		WebView page = new WebView(this);
		page.loadUrl("file:///android_asset/credits.html");
		setContentView(page);
	}
}
