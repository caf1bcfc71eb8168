package info.tmouse.tmlazor.enigma;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * The tutorial: nine screens, each with its title and text. "tlaser.INTENT_TUTORIAL_ID" picks the
 * first screen; with "tlaser.INTENT_TUTORIAL_DISABLE_NEXT_PREV" only that screen is shown.
 */
public class TutorialActivity extends Activity {
	int tutorialId = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.reportVerbose();
		setContentView(R.layout.tutorial);
		tutorialId = getIntent().getIntExtra("tlaser.INTENT_TUTORIAL_ID", 1);

		findViewById(R.id.btnTutorialNext).setOnClickListener(new TutorialNextListener(this));
		findViewById(R.id.btnTutorialPrev).setOnClickListener(new TutorialPrevListener(this));
		findViewById(R.id.btnTutorialClose).setOnClickListener(new TutorialCloseListener(this));
		if (getIntent().hasExtra("tlaser.INTENT_TUTORIAL_DISABLE_NEXT_PREV")) {
			findViewById(R.id.btnTutorialNext).setVisibility(View.GONE);
			findViewById(R.id.btnTutorialPrev).setVisibility(View.GONE);
		}
		showScreen(tutorialId);
	}

	/**
	 * Shows the title and text of screen id (1 to 9).
	 */
	void showScreen(int id) {
		((TextView) findViewById(R.id.tvTutorialTitle)).setText(AppConfig.getArrayString(R.array.tutorial_titles, id - 1));
		((TextView) findViewById(R.id.tvTutorialText)).setText(AppConfig.getArrayString(R.array.tutorial_texts, id - 1));
	}

	/**
	 * Called by the close button just before the activity finishes.
	 */
	void handleClose() {
		Logger2.logDebug();
	}
}
