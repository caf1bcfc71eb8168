package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenHelpListener
    implements android.view.View.OnClickListener
{

    StartScreenHelpListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        // Opens the tutorial on screen 1 through AppConfig's Tutorials, after the shared click
        // handling.
        AppConfig.getTutorials().startTutorial(activity);
    }

    final startActivity activity;
}
