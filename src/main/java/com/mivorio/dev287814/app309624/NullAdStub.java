/*
 * An ActivityAd that is never ready and whose show() always returns false, so it never displays
 * anything.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;

public final class NullAdStub extends ActivityAd
{

	@Override
	protected final boolean isReady()
	{
		return false;
	}

	@Override
	protected final boolean show(Activity activity)
	{
		return false;
	}

}
