/*
 * Lets an activity open the app's tutorial, by default or by id.
 */
package info.tmouse.tmlazor.core;

import android.app.Activity;

/**
 * Opens the app's tutorial.
 */
public interface Tutorials {
	public void startTutorial(Activity activity);

	public void startTutorialWithId(Activity activity, int tutorialId);
}
