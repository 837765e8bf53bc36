/*
 * Runnable that BaseAdNetwork.show posts with a delay to start a slide animation on an ad view.
 * Because it keeps the view through a weak reference, a pending post does not hold the view in
 * memory.
 */
package com.mivorio.dev287814.app309624;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter
  implements Runnable
{
  private final WeakReference<View> viewRef;
  private final Animation animation;

  public DelayedAnimationStarter(View paramView, Animation paramAnimation)
  {
    this.viewRef = new WeakReference<View>(paramView);
    this.animation = paramAnimation;
  }

  @Override
  public final void run()
  {
    View localView = this.viewRef.get();
    Animation localAnimation = this.animation;
    // Skipped if the view was collected or is GONE.
    if ((localView != null) && (localAnimation != null) && (localView.getVisibility() != View.GONE))
      localView.startAnimation(localAnimation);
  }
}
