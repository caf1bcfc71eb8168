/*
 * Handles the start screen's remove-ads button: it reports a debug event, runs the screen's common
 * button work, then opens the billing screen.
 */
package info.tmouse.tmlazor.enigma;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class StartScreenRemoveAdsListener
    implements android.view.View.OnClickListener
{

    StartScreenRemoveAdsListener(startActivity startscreenactivity)
    {
        activity = startscreenactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	Logger2.reportDebug();
        activity.buttonClick();
        // The Remove-ads button opens the billing activity through App.startBillingActivity.
        App.startBillingActivity(activity);
    }

    /**
     * The start screen that created this listener, which is also where the billing activity is
     * started from.
     */
    final startActivity activity;
}
