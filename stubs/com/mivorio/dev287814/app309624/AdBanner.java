package com.mivorio.dev287814.app309624;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the house-ad banner, whose server can't be had here: it serves no banner, so the
 * About dialog's banner image keeps its layout's visibility.
 */
public final class AdBanner
{
	static String bannerId = "";
	static String countryCode = "";

	private AdBanner()
	{
	}

	static void initialize()
	{
	}

	static String getBannerSuffix()
	{
		return "";
	}

	/**
	 * Always false: no banner is loaded into the view.
	 */
	static boolean loadInto(Context context, ImageView view, String suffix, String bannerId, String countryCode)
	{
		return false;
	}
}
