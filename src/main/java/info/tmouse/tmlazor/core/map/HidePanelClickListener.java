/*
 * Click listener that logs the click and asks the activity to hide its panel by calling
 * setPanelShown with false.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class HidePanelClickListener
    implements android.view.View.OnClickListener
{

  final MapActivity activity;

  HidePanelClickListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onClick(View view)
  {
    Logger2.reportVerbose();
    activity.setPanelShown(false);
  }
}
