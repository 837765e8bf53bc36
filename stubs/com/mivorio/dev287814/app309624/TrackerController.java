package com.mivorio.dev287814.app309624;

import android.app.Activity;

/**
 * Stand-in for the ad network's session tracker, which can't be had here: its hooks do nothing.
 */
final class TrackerController
{
	void init()
	{
	}

	void onActivityCreated(Activity activity)
	{
	}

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
