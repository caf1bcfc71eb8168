/*
 * Closes the tutorial when clicked, calling handleClose first so the activity's close handling
 * runs before it is asked to finish.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

final class TutorialCloseListener
    implements android.view.View.OnClickListener
{

    TutorialCloseListener(TutorialActivity tutorialactivity)
    {
        activity = tutorialactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.handleClose();
        activity.finish();
    }

    final TutorialActivity activity;
}
