package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Reports a debug event for the start-screen button and leaves all other work to the activity's
 * buttonClick.
 */
final class StartScreenClickListener
    implements android.view.View.OnClickListener
{

    StartScreenClickListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();

        activity.buttonClick();
        boolean openFeintEnabled = AppConfig.openFeintEnabled;
    }

    final startActivity activity;
}
