/*
 * Moves the tutorial forward one screen on each click, wrapping from 9 back to 1, and shows the
 * new screen.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class TutorialNextListener
    implements android.view.View.OnClickListener
{

    TutorialNextListener(TutorialActivity tutorialactivity)
    {
        activity = tutorialactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Any id of 9 or more becomes 1, otherwise it grows by one: 4 gives 5, 9 gives 1.
        activity.tutorialId = activity.tutorialId >= 9 ? 1 : activity.tutorialId + 1;
        activity.showScreen(activity.tutorialId);
        String s = (new StringBuilder("Set tutorial screeen to: ")).append(activity.tutorialId).toString();
        Logger2.logDebug();
    }

    final TutorialActivity activity;
}
