package com.mivorio.dev287814.app309624;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Static checks of the platform and device, and a way to open a web page.
 */
public final class CompatCheck
{
	private CompatCheck()
	{
	}

	public static boolean isHoneycombOrLater()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * True on Amazon's Kindle devices, where apps cannot set the wallpaper. Reads Build alone, so
	 * it needs no context.
	 */
	public static boolean isWallpaperDisabled()
	{
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER)
				&& (Build.MODEL.startsWith("Kindle") || Build.MODEL.startsWith("KF"));
	}

	/**
	 * Throws ActivityNotFoundException when no app can open the URL.
	 */
	public static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
