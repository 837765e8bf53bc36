/*
 * Binds the photo viewer to Gallery30135's file, title and caption arrays and the asset folder its
 * files sit in.
 */
package com.mivorio.dev287814.app309624;

/**
 * The photo viewer of Gallery30135.
 */
public final class Gallery30135_Content extends PhotoViewerActivity
{
	public Gallery30135_Content()
	{
		super(R.array.Gallery30135_photo_files, R.array.Gallery30135_photo_titles, R.array.Gallery30135_photo_captions,
				"Gallery30135/gallery_309624_287814_30135/");
	}
}
