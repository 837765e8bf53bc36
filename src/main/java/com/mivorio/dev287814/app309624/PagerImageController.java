/*
 * Holds a weak reference to one ImageView and asks the owning PhotoViewPager to show or hide it.
 * Both calls do nothing if no view was set, the view was collected, or the pager is null.
 */
package com.mivorio.dev287814.app309624;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerImageController
{
	PhotoViewPager				pager			= null;
	private WeakReference<ImageView> imageRef			= null;	

	public PagerImageController(PhotoViewPager container)
	{
		pager = container;

		// Wraps null, so getImageView returns null until setImageView supplies a real view.
		setImageView(null);
	}

	private ImageView getImageView()
	{
		return imageRef!=null?imageRef.get():null;
	}

	public final void showImage()
	{
		ImageView view = getImageView();
		if (view != null && pager!=null)
		{
			pager.setImageShown(view, true);
		}
	}
	
	public final void setImageView(ImageView view)
	{
		imageRef = new WeakReference<ImageView>(view);
	}

	public final void hideImage()
	{
		ImageView view = getImageView();
		if (view != null && pager!=null)
		{
			pager.setImageShown(view, false);
		}
	}
}
