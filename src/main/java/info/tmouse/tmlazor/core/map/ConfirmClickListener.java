/*
 * Click listener that logs the click and then calls the activity's confirm with true.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class ConfirmClickListener
    implements android.view.View.OnClickListener
{

  final MapActivity activity;

  ConfirmClickListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onClick(View view)
  {
    Logger2.reportVerbose();
    activity.confirm(true);
  }
}
