package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the MobileCore ad SDK, which isn't served: it shows no ad. It logs what init and
 * showInterstitial are given, and answers the interstitial's callback at once.
 */
public final class MobileCore
{
	private static final String TAG = "MobileCore";

	public enum LOG_TYPE
	{
		PRODUCTION
	}

	public enum AD_UNITS
	{
		INTERSTITIAL
	}

	private MobileCore()
	{
	}

	public static void init(Activity activity, String appId, LOG_TYPE logType, AD_UNITS... adUnits)
	{
		Log.i(TAG, "init " + appId + " for " + activity);
	}

	public static void showInterstitial(Activity activity, CallbackResponse callback)
	{
		Log.i(TAG, "showInterstitial for " + activity);
		if (callback != null)
		{
			callback.onConfirmation(CallbackResponse.TYPE.AD_NOT_SHOWN);
		}
	}
}
