package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenAboutListener
    implements android.view.View.OnClickListener
{

    StartScreenAboutListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        // This About button opens the billing activity through App.startBillingActivity.
        App.startBillingActivity(activity);
    }

    final startActivity activity;
}
