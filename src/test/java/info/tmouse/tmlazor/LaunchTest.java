/*
 * Builds the start screen from the state each test begins with. It checks the title, the version,
 * the hidden create-new-map button, a wired play button and the stored install-message flag, and
 * that the intro tutorial is the activity started first.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.TutorialActivity;
import info.tmouse.tmlazor.enigma.startActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

	@Test
	public void firstLaunchShowsTheStartScreenAndOpensTheIntro() {
		startActivity activity = Robolectric.buildActivity(startActivity.class).setup().get();

		assertEquals("TM Lazor Enigma", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("v1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
		// On the start screen, map creation is reached only through the options menu item that
		// OptionsMenuTest clicks.
		assertEquals(View.GONE, activity.findViewById(R.id.btnCreateNewMap).getVisibility());
		assertTrue(activity.findViewById(R.id.btnPlayNextMap).hasOnClickListeners());
		assertTrue(AppConfig.prefs.getBoolean("INSTALLATION_MSG_SENT", false));
		// The first launch starts the tutorial, so it is the next started intent.
		assertEquals(TutorialActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
