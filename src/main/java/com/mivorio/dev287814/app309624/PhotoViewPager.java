/*
 * A ViewPager for the viewer's pages, with one helper that shows or hides an image.
 */
package com.mivorio.dev287814.app309624;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The viewer's pager, one PhotoViewerFragment a page.
 */
public class PhotoViewPager extends ViewPager
{
	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * False uses GONE, not INVISIBLE, so the hidden image also gives up its layout space.
	 */
	public void setImageShown(ImageView view, boolean shown)
	{
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
