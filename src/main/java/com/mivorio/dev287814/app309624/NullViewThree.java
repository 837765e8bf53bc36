/*
 * A BaseAdNetwork that displays nothing. isReady, show and onViewReady all return false,
 * getLayoutId returns 0 instead of a layout resource, and createView returns null, so callers must
 * handle a null view.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullViewThree extends BaseAdNetwork
{

	@Override
	protected final boolean isReady()
	{
		return false;
	}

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
	protected final boolean onViewReady(View inflated)
	{
		return false;
	}
}
