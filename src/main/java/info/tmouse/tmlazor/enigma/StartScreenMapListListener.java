package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenMapListListener
    implements android.view.View.OnClickListener
{

    StartScreenMapListListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        // Opens the map set list with false; the Online maps button opens the same list with true.
        MapManager.startMapSetsList(activity, false);
    }

    final startActivity activity;
}
