package info.tmouse.tmlazor.core.runtime;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Handles the options-menu items that a screen forwards.
 */
public interface EventHooks {
	public void handleMenuItem(MenuItem item, Activity activity);
}
