/*
 * Animation listener that makes the activity's overlay view visible as an animation starts, so the
 * overlay shows for the whole animation. End and repeat do nothing.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;
import android.view.animation.Animation;

final class ShowViewAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  ShowViewAnimationListener(MapActivity mapactivity)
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
    activity.overlayView.setVisibility(View.VISIBLE);
  }
}
