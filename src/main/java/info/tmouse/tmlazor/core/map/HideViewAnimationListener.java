/*
 * Animation listener that logs and sets the activity's overlay view to GONE when an animation
 * ends. The overlay stays visible while the animation runs. Start and repeat do nothing.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;
import android.view.animation.Animation;

import info.tmouse.tmlazor.core.runtime.Logger2;

final class HideViewAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  HideViewAnimationListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onAnimationEnd(Animation animation)
  {
    Logger2.logDebug();
    activity.overlayView.setVisibility(View.GONE);
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
