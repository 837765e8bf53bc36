/*
 * Binds the photo viewer to Gallery30140's file, title and caption arrays and the asset folder its
 * files sit in.
 */
package com.mivorio.dev287814.app309624;

/**
 * The photo viewer of Gallery30140.
 */
public final class Gallery30140_Content extends PhotoViewerActivity
{
	public Gallery30140_Content()
	{
		super(R.array.Gallery30140_photo_files, R.array.Gallery30140_photo_titles, R.array.Gallery30140_photo_captions,
				"Gallery30140/gallery_309624_287814_30140/");
	}
}
