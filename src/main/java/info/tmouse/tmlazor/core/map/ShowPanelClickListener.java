/*
 * Click listener that logs the click and asks the activity to show its panel by calling
 * setPanelShown with true.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class ShowPanelClickListener
    implements android.view.View.OnClickListener
{

  final MapActivity activity;

  ShowPanelClickListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onClick(View view)
  {
    Logger2.reportVerbose();
    activity.setPanelShown(true);
  }
}
