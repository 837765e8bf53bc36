package com.mivorio.dev287814.app309624;

import android.app.Activity;

/**
 * An ad shown over an activity. AdManager shows it only while isReady is true.
 */
public abstract class ActivityAd
{
	protected abstract boolean isReady();

	protected abstract boolean show(Activity activity);

	/**
	 * Called for each activity the app creates. Nothing to do by default.
	 */
	protected void onActivityAttached(Activity activity)
	{
	}
}
