/*
 * Animation listener that puts the activity's panel view in place as soon as an animation starts.
 * The container is made visible and refilled; end and repeat do nothing.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;
import android.view.animation.Animation;

final class AttachViewAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  AttachViewAnimationListener(MapActivity mapactivity)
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
    activity.panelContainer.setVisibility(View.VISIBLE);
    // Emptying first leaves the panel view as the container's only child.
    activity.panelContainer.removeAllViews();
    activity.panelContainer.addView(activity.panelView);
  }
}
