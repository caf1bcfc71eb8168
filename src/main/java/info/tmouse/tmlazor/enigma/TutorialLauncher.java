/*
 * Starts TutorialActivity with a screen id in the tlaser.INTENT_TUTORIAL_ID extra. startTutorial
 * always opens screen 1. startTutorialWithId opens the given screen and also sets the
 * INTENT_TUTORIAL_DISABLE_NEXT_PREV extra, which startTutorial leaves unset. Both build an
 * explicit intent from the application context and start it from the caller's activity.
 */
package info.tmouse.tmlazor.enigma;

import android.app.Activity;
import android.content.Intent;

import info.tmouse.tmlazor.core.Tutorials;
import info.tmouse.tmlazor.core.runtime.AppConfig;

public final class TutorialLauncher
    implements Tutorials
{

    @Override
    public final void startTutorial(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(AppConfig.appContext, TutorialActivity.class);
        intent.putExtra("tlaser.INTENT_TUTORIAL_ID", 1);
        activity.startActivity(intent);
    }

    @Override
    public final void startTutorialWithId(Activity activity, int i)
    {
        Intent intent = new Intent();
        intent.setClass(AppConfig.appContext, TutorialActivity.class);
        intent.putExtra("tlaser.INTENT_TUTORIAL_ID", i);
        intent.putExtra("tlaser.INTENT_TUTORIAL_DISABLE_NEXT_PREV", "yes, sure");
        activity.startActivity(intent);
    }
}
