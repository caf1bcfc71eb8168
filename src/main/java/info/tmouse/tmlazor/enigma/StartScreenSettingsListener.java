/*
 * Opens the preferences screen when clicked: buttonClick runs first, then an empty intent gets
 * PreferencesActivity as its target through setClass with the application context. The setClass
 * call has the same effect as the Intent constructor the player listener uses, and the intent is
 * started from the start activity.
 */
package info.tmouse.tmlazor.enigma;

import android.content.Intent;
import android.view.View;

import info.tmouse.tmlazor.core.PreferencesActivity;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenSettingsListener
    implements android.view.View.OnClickListener
{

    StartScreenSettingsListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        Intent intent = new Intent();
        intent.setClass(AppConfig.appContext, PreferencesActivity.class);
        activity.startActivity(intent);
    }

    final startActivity activity;
}
