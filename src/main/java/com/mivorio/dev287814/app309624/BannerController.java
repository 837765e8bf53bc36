package com.mivorio.dev287814.app309624;

import android.app.Activity;

/**
 * Keeps the current banner network. DefaultBannerConfig configures none in this build, so there
 * is no current network and AdManager.showBanner shows nothing.
 */
final class BannerController
{
	private BaseAdNetwork currentNetwork = null;

	void init()
	{
	}

	void prepare()
	{
	}

	void start()
	{
	}

	BaseAdNetwork getCurrentNetwork()
	{
		return currentNetwork;
	}

	/**
	 * Like FallbackManager, the network gets onCreate on activity start, onStart on resume and
	 * onResume on pause.
	 */
	void onActivityStarted(Activity activity)
	{
		if (currentNetwork != null)
			currentNetwork.onCreate(activity);
	}

	void onActivityResumed(Activity activity)
	{
		if (currentNetwork != null)
			currentNetwork.onStart(activity);
	}

	void onActivityPaused(Activity activity)
	{
		if (currentNetwork != null)
			currentNetwork.onResume(activity);
	}
}
