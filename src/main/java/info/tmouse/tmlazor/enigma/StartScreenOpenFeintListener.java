package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Reports a debug event for the start screen's OpenFeint button and leaves all other work to the
 * activity's buttonClick.
 */
final class StartScreenOpenFeintListener
    implements android.view.View.OnClickListener
{

    StartScreenOpenFeintListener(startActivity startscreenactivity)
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
