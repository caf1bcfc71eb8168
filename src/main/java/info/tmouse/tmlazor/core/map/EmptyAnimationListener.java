/*
 * Animation listener whose start, repeat and end callbacks all do nothing. An animation given this
 * listener runs without touching the activity.
 */
package info.tmouse.tmlazor.core.map;

import android.view.animation.Animation;

final class EmptyAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  EmptyAnimationListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onAnimationEnd(Animation animation)
  {
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
