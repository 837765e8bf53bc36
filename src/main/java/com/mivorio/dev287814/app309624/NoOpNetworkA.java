/*
 * Ad network that shows nothing: isReady and show return false, createView returns null, and
 * getLayoutId gives 0. Because it overrides createView and show, BaseAdNetwork's inflation and
 * container logic never run, so a container passed to show is left untouched.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNetworkA extends BaseAdNetwork
{
	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final boolean onViewReady(View paramView)
	{
		return false;
	}

	@Override
	protected final int getLayoutId()
	{
		return 0;
	}

	@Override
	public final View createView(LayoutInflater paramLayoutInflater)
	{
		return null;
	}

	@Override
	public final boolean show(Activity paramActivity, ViewGroup paramViewGroup, ViewUtils.AnimationDirection paramAnimationDirection)
	{
		return false;
	}
}
