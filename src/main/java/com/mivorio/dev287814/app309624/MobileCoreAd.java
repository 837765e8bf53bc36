/*
 * An interstitial ad backed by the MobileCore library. It always reports ready. show() initialises
 * the SDK with the stored app id, requests an interstitial and returns true at once, without
 * waiting for the result. The attach and confirmation hooks do nothing.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public final class MobileCoreAd extends ActivityAd implements CallbackResponse
{
	private String appId;
	
	public MobileCoreAd(String appId)
	{
		this.appId = appId;
	}
	
	@Override
	protected final boolean isReady()
	{
		return true;
	}

	@Override
	protected final boolean show(Activity activity)
	{
		// init runs again on every show() call, not only once.
		MobileCore.init(activity, appId, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
        MobileCore.showInterstitial(activity, this);
		return true;
	}

	@Override
	protected final void onActivityAttached(Activity activity)
	{
	}

	@Override
	public final void onConfirmation(TYPE type)
	{
	}

}
