package com.mivorio.dev287814.app309624;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host stand-in for the device's wallpaper service (Robolectric's own wallpaper shadow cannot
 * load on SDK 35): it keeps the image that setStream gets and, as the system does, sends
 * ACTION_WALLPAPER_CHANGED.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerStandIn
{
	private byte[] wallpaper;

	@Implementation
	protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException
	{
		wallpaper = data.readAllBytes();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		return 1;
	}

	public byte[] getWallpaper()
	{
		return wallpaper;
	}
}
