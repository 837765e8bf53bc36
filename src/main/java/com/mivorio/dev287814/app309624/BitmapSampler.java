package com.mivorio.dev287814.app309624;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler
{
	static int		maxTextureWidth;
	static int		maxTextureHeight;

	/**
	 * Returns a power of two so the decoded image fits within the smaller of the requested size
	 * and any known texture limit. Example: 3000x2000 with 1024 limits gives 2 (1500 is still too
	 * wide), then 4 (750x500).
	 */
	static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int maxWidth = reqWidth;
		int maxHeight = reqHeight;
		int inSampleSize = 1;
		// A texture limit of zero or less counts as unknown, and only the requested size applies.
		if (maxTextureWidth > 0)
		{
			maxWidth = maxTextureWidth;
		}
		if (maxTextureHeight > 0)
		{
			maxHeight = maxTextureHeight;
		}
		// limit the requested size to the texture size
		if (reqWidth < maxWidth)
		{
			maxWidth = reqWidth;
		}
		if (reqHeight < maxHeight)
		{
			maxHeight = reqHeight;
		}
		if (height > maxHeight || width > maxWidth)
		{
			// keep doubling the sample size until we're within the requested
			// dimensions (and account for texture limits)
			while (height / inSampleSize > maxHeight || width / inSampleSize > maxWidth)
			{
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampled(InputStream input)
	{
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass reads only the dimensions but still consumes the stream. The stream is
		// therefore marked at its start, buffered if it can't be, and reset for the real decode.
		if (!input.markSupported())
			input = new BufferedInputStream(input);
		input.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(input, null, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// reset the input stream to the beginning before decoding again
		try
		{
			input.reset();
		}
		catch (IOException e)
		{
			// On failure, decoding continues from wherever the stream stopped. BitmapFactory
			// returns null if it cannot decode from there.
			Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
		}
		
		return BitmapFactory.decodeStream(input, null, options);
	}
}
