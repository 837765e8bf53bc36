/*
 * Hands an asynchronously loaded bitmap to an ImageView, but only while the view's String tag
 * still matches the requested tag, ignoring case. This keeps a view that was reused for another
 * image from getting a stale bitmap. The tag is cleared after the image is set.
 */
package com.mivorio.dev287814.app309624;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTagCallback implements ImageLoader.BitmapCallback
{
	/**
	 * A soft reference, so a pending load does not keep the view alive.
	 */
	private final SoftReference<ImageView>	viewRef;
	private final String		expectedTag;

	public ImageViewTagCallback(ImageView view, String tag)
	{
		viewRef = new SoftReference<ImageView>(view);
		expectedTag = tag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable result)
	{
		ImageView view = viewRef.get();
		if (view != null)
		{
			Object viewTag = view.getTag();
			if (viewTag != null && viewTag instanceof String)
			{
				String tag = (String) viewTag;
				boolean bValid = (tag != null) ? tag.equalsIgnoreCase(expectedTag) : true;
				if (bValid)
				{
					view.setImageDrawable(result);
					view.setTag(null);
				}
			}
		}
	}
}
