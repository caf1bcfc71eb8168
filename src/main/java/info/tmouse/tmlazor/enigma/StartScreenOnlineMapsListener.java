package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenOnlineMapsListener
    implements android.view.View.OnClickListener
{

    StartScreenOnlineMapsListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        // Opens the same map set list as the Map list button, but passes true instead of false.
        MapManager.startMapSetsList(activity, true);
    }

    final startActivity activity;
}
