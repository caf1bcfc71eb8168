/*
 * Starts the new-map activity with the intent MapManager builds when its view is clicked; unlike
 * the sibling start-screen listeners it reports debug but does not call buttonClick first.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenCreateMapListener
    implements android.view.View.OnClickListener
{

    StartScreenCreateMapListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.startActivity(MapManager.createNewMapIntent());
    }

    final startActivity activity;
}
