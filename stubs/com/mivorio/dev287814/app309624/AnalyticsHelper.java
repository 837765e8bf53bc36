package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: each screen view is recorded in
 * the log, one line per shown activity with its name.
 */
public final class AnalyticsHelper
{
	private AnalyticsHelper()
	{
	}

	public static void trackActivity(Activity activity)
	{
		Log.i("Analytics", "screen view: " + activity.getClass().getSimpleName());
	}
}
