/*
 * Binds the photo viewer to Gallery30134's file, title and caption arrays and the asset folder its
 * files sit in.
 */
package com.mivorio.dev287814.app309624;

/**
 * The photo viewer of Gallery30134.
 */
public final class Gallery30134_Content extends PhotoViewerActivity
{
	public Gallery30134_Content()
	{
		super(R.array.Gallery30134_photo_files, R.array.Gallery30134_photo_titles, R.array.Gallery30134_photo_captions,
				"Gallery30134/gallery_309624_287814_30134/");
	}
}
