package com.mivorio.dev287814.app309624;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo of a viewer page, fitted to the view.
 */
public class PhotoPagerImageView extends ImageView
{
	public PhotoPagerImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Puts the image back to its fitted, unzoomed state.
	 */
	public void reset()
	{
		setImageMatrix(null);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setImageBitmapReset(Bitmap bitmap)
	{
		setImageBitmap(bitmap);
		reset();
	}
}
