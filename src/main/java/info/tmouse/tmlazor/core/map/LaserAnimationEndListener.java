/*
 * Animation listener that reveals the activity's laser layer view when an animation ends. If
 * AppConfig.animateLazorBeams is set, it first starts a fresh beam animation on that view.
 */
package info.tmouse.tmlazor.core.map;

import android.view.View;
import android.view.animation.Animation;

import info.tmouse.tmlazor.core.runtime.AppConfig;

final class LaserAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

  final MapActivity activity;

  LaserAnimationEndListener(MapActivity mapactivity)
  {
    activity = mapactivity;
  }

  public final void onAnimationEnd(Animation animation)
  {
    if(AppConfig.animateLazorBeams)
    {
      activity.laserLayerView.startAnimation(MapActivity.createBeamAnimation());
    }
    // Visibility is set in both cases, so with beam animation off the layer just appears.
    activity.laserLayerView.setVisibility(View.VISIBLE);
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
