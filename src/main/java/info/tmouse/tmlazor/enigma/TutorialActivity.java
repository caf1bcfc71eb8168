package info.tmouse.tmlazor.enigma;

import android.app.Activity;

/**
 * The tutorial: nine screens, each with its title and text.
 */
public class TutorialActivity extends Activity {
	int tutorialId = 1;

	void showScreen(int id) {
	}

	void handleClose() {
	}
}
