/*
 * Animation listener that hides the activity's panel container with GONE and empties it when an
 * animation ends. The panel therefore stays in the layout until the animation has finished. Start
 * and repeat do nothing.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;
import android.view.animation.Animation;

final class DetachViewAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  DetachViewAnimationListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onAnimationEnd(Animation animation)
  {
    activity.panelContainer.setVisibility(View.GONE);
    activity.panelContainer.removeAllViews();
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
