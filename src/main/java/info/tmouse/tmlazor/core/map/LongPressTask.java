/*
 * Runnable that fires a long press on a tile when it runs, but only if the screen is still pressed
 * or being dragged and the pressed and touched tiles are the same object. Every other case only
 * logs.
 */
package info.tmouse.tmlazor.core.map;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class LongPressTask
    implements java.lang.Runnable
{

  final MapActivity activity;

  LongPressTask(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void run()
  {
    if(activity.touchState == GameState.SCREEN_IS_PRESSED || activity.touchState == GameState.DRAGGING)
    {
      if(activity.pressedTile != null && activity.touchedTile != null)
      {
        // The tiles are compared by reference, so a touch that has moved onto another tile cancels
        // the long press.
        if(activity.pressedTile != activity.touchedTile)
        {
          Logger2.reportVerbose();
        } else
        {
          Logger2.reportVerbose();
          activity.onTileLongPress(activity.pressedTile);
        }
      } else
      {
        Logger2.reportVerbose();
      }
    } else
    {
      Logger2.reportVerbose();
    }
  }
}
