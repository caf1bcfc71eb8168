/*
 * Opens the player screen when clicked: buttonClick runs first for the shared start-screen click
 * handling, then an explicit PlayerActivity intent is built from the application context and
 * started from the start activity.
 */
package info.tmouse.tmlazor.enigma;

import android.content.Intent;
import android.view.View;

import info.tmouse.tmlazor.core.PlayerActivity;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenPlayerListener
    implements android.view.View.OnClickListener
{

    StartScreenPlayerListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        Intent intent = new Intent(AppConfig.appContext, PlayerActivity.class);
        activity.startActivity(intent);
    }

    final startActivity activity;
}
