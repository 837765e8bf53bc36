package com.mivorio.dev287814.app309624;

import android.view.View;

/**
 * Stand-in for the outside fallback ad networks, which can't be had here: never ready, so they
 * show nothing.
 */
public abstract class FallbackNetworkStandIn extends BaseAdNetwork
{
	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final boolean onViewReady(View view)
	{
		return false;
	}

	@Override
	protected final int getLayoutId()
	{
		return 0;
	}
}
