package com.mivorio.dev287814.app309624;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the banner's view GONE when its slide out of sight ends.
 */
final class AnimationListener implements Animation.AnimationListener
{
	private final View view;

	AnimationListener(View view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
