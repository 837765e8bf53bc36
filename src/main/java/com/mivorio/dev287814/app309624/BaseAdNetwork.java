/*
 * Base for ad networks that inflate a layout resource and add it to a container, optionally
 * sliding it off screen later. createView inflates getLayoutId only when isReady is true, then
 * hands the view to onViewReady. show adds that view to the given ViewGroup. For DOWN or UP on a
 * small screen, show also schedules a 500 ms translate animation that starts 20 s later, using a
 * Handler and a DelayedAnimationStarter. FallbackManager sets the fallbackManager and started
 * fields when it picks a network.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class BaseAdNetwork
{
	/**
	 * Set by FallbackManager.showNextFallback to itself when this network is chosen as a fallback.
	 */
	FallbackListener fallbackManager;
	/**
	 * Becomes true when FallbackManager selects this network.
	 */
	boolean started = false;

	/**
	 * Gates createView. A false result makes both createView and show produce nothing.
	 */
	protected abstract boolean isReady();

	/**
	 * Receives each freshly inflated view. Neither createView nor FallbackManager uses the
	 * returned value.
	 */
	protected abstract boolean onViewReady(View paramView);

	protected abstract int getLayoutId();
	/**
	 * Empty lifecycle hooks for subclasses. FallbackManager forwards activities to them for
	 * networks it has created.
	 */
	protected void onCreate(Activity activity){}
	protected void onStart(Activity activity){}
	protected void onResume(Activity activity){}


	public View createView(LayoutInflater paramLayoutInflater)
	{
		View localView = null;
		int layoutId = getLayoutId();
		if ((isReady()) && (paramLayoutInflater != null))
		{
			// With a null root the view is left unattached here; show attaches it afterwards with
			// addView.
			localView = paramLayoutInflater.inflate(layoutId, null);
			if (localView != null)
				onViewReady(localView);
		}
		return localView;
	}

	  // On small screens the added view slides out of sight after a delay.
	  public boolean show(final Activity paramActivity, ViewGroup paramViewGroup, ViewUtils.AnimationDirection paramAnimationDirection)
	  {
	    boolean result = false;
        // Returns false without touching the container when either argument is null or createView
        // gives no view.
        if ((paramActivity != null) && (paramViewGroup != null)){
	      final View contentView = createView(paramActivity.getLayoutInflater());
	      if (contentView != null)
	      {
	        // The view is added before the direction is checked, so NONE, and any direction on a
	        // larger screen, keep it in place.
	        paramViewGroup.addView(contentView);
	        switch (paramAnimationDirection)
	        {
	        case DOWN:
              if (ViewUtils.ScreenSize.isSmallScreen(paramActivity))
              {
                // A Handler built with no arguments binds to the calling thread's Looper, so show
                // must run on a thread that has one, such as the main thread.
                Handler localHandler = new Handler();
                // The Y delta goes from 0 to 1.0 of the view's own height, moving it down by its
                // full height over 500 ms with an accelerating curve.
                TranslateAnimation localTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
                localTranslateAnimation.setDuration(500L);
                localTranslateAnimation.setInterpolator(new AccelerateInterpolator(1.0F));

                AnimationListener localAnimationListener = new AnimationListener(contentView);
                localTranslateAnimation.setAnimationListener(localAnimationListener);
                DelayedAnimationStarter localDelayedAnimationStarter = new DelayedAnimationStarter(contentView, localTranslateAnimation);

                // The animation starts 20000 ms after show returns. The starter holds the view
                // only weakly.
                localHandler.postDelayed(localDelayedAnimationStarter, 20000L);
                return true;
              }
              break;
            case UP:
              if (ViewUtils.ScreenSize.isSmallScreen(paramActivity))
              {
                Handler localHandler = new Handler();

                // A delta of -1.0 moves the view up by its own height instead.
                TranslateAnimation localTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
                localTranslateAnimation.setDuration(500L);
                localTranslateAnimation.setInterpolator(new AccelerateInterpolator(1.0F));

                AnimationListener localAnimationListener = new AnimationListener(contentView);
                localTranslateAnimation.setAnimationListener(localAnimationListener);
                DelayedAnimationStarter localDelayedAnimationStarter = new DelayedAnimationStarter(contentView, localTranslateAnimation);

                localHandler.postDelayed(localDelayedAnimationStarter, 20000L);
	          }
	          break;
	        default:
	          break;
            }
	        // Reached for NONE, for UP, and for DOWN on a larger screen. Each of these returns
	        // true, the same value the DOWN branch returns early.
	        result = true;
	      }
	    }
        return result;
	  }
}
