package com.mivorio.dev287814.app309624;

import android.app.Activity;

/**
 * Holds the interstitial ad, a MobileCoreAd, and hands it to AdManager while it is ready.
 */
final class InterstitialController
{
	/**
	 * The app's id with MobileCore.
	 */
	static final String MOBILECORE_APP_ID = "mivorio-309624";

	private ActivityAd ad = null;

	void init()
	{
		ad = new MobileCoreAd(MOBILECORE_APP_ID);
	}

	void onActivityCreated(Activity activity)
	{
		if (ad != null)
		{
			ad.onActivityAttached(activity);
		}
	}

	/**
	 * Null before init and while the ad is not ready.
	 */
	ActivityAd getCurrentAd()
	{
		return (ad != null && ad.isReady()) ? ad : null;
	}

	// The MobileCore interstitial needs none of these events.
	void onActivityStarted()
	{
	}

	void onActivityResumed()
	{
	}

	void onActivityPaused()
	{
	}

	void onBackPressed()
	{
	}
}
