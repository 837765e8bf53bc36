package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * This build's switches for setting the wallpaper, and the notice shown when it cannot be set.
 */
public final class AlertHelper
{
	/**
	 * Both switches are compile-time false.
	 */
	private static final boolean setAsChooserForced = false;
	private static final boolean alertInsteadOfWallpaper = false;

	private AlertHelper()
	{
	}

	/**
	 * True sends older platforms through the "set as" chooser too.
	 */
	public static boolean useSetAsChooser()
	{
		return setAsChooserForced;
	}

	/**
	 * True shows the notice instead of setting the wallpaper when no app takes the chooser.
	 */
	public static boolean shouldShowAlert()
	{
		return alertInsteadOfWallpaper;
	}

	public static void showAlert(Activity activity)
	{
		new AlertDialog.Builder(activity).setMessage(R.string.failed_to_set_wallpaper)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
