package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The LeadBolt fallback network. It never shows anything: it is never ready, has no layout or
 * view, and show always returns false.
 */
public final class LeadBoltNetwork extends BaseAdNetwork
{
	 @Override
	public final boolean show(Activity activity, ViewGroup viewToShow, ViewUtils.AnimationDirection direction)
	{
		return false;
	}

	@Override
	protected final int getLayoutId()
	{
		return 0;
	}

	@Override
	public final View createView(LayoutInflater vi)
	{
		return null;
	}
	
	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final boolean onViewReady(View inflated)
	{
		return false;
	}
}
