/*
 * Animation listener that calls the activity's redrawMap when an animation ends, so the map is
 * redrawn only once the animation is over.
 */
package info.tmouse.tmlazor.core.map;

import android.view.animation.Animation;

final class RedrawAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  RedrawAnimationListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onAnimationEnd(Animation animation)
  {
    activity.redrawMap();
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
