/*
 * Interstitial that is never ready and whose show always returns false without displaying
 * anything.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;

public final class NoOpInterstitial extends ActivityAd
{
	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final boolean show(Activity paramActivity)
	{
		return false;
	}
}
