/*
 * Opens the first map MapManager reports as incomplete by passing its id to the map activity, or
 * shows the all-maps-completed toast when there is none.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.map.MapHead;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenNextMapListener
    implements android.view.View.OnClickListener
{

    StartScreenNextMapListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        MapHead mapHead = MapManager.getFirstIncompleteMap();
        // A null result means no incomplete map is left; buttonClick runs only on the path that
        // starts a map.
        if(mapHead != null)
        {
            activity.buttonClick();
            MapManager.startMapActivity(activity, mapHead.getId());
        } else {
        	AppConfig.showToast(activity.getString(R.string.text_all_maps_completed));
        }
    }

    final startActivity activity;
}
