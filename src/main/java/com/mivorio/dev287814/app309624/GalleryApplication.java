/*
 * Sets up the ad layer once, when the application is created, then registers itself for activity
 * lifecycle callbacks. It hands only activity creation on to AdManager, and every other callback
 * does nothing.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts the ad layer with the app and passes it each activity that is created.
 */
public class GalleryApplication extends Application implements Application.ActivityLifecycleCallbacks
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Init comes before registration, so the ad layer is set up before any activity creation
		// reaches it.
		AdManager.init();
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
		AdManager.onActivityCreated(activity);
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
	}
}
