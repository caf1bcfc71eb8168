/*
 * Moves the tutorial back one screen on each click, wrapping from 1 to 9, and shows the new
 * screen.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class TutorialPrevListener
    implements android.view.View.OnClickListener
{

    TutorialPrevListener(TutorialActivity tutorialactivity)
    {
        activity = tutorialactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Any id of 1 or less becomes 9, otherwise it drops by one: 5 gives 4, 1 gives 9.
        activity.tutorialId = activity.tutorialId <= 1 ? 9 : activity.tutorialId - 1;
        activity.showScreen(activity.tutorialId);
        String s = (new StringBuilder("Set tutorial screeen to: ")).append(activity.tutorialId).toString();
        Logger2.logDebug();
    }

    final TutorialActivity activity;
}
