/*
 * Binds the photo viewer to Gallery30139's file, title and caption arrays and the asset folder its
 * files sit in.
 */
package com.mivorio.dev287814.app309624;

/**
 * The photo viewer of Gallery30139.
 */
public final class Gallery30139_Content extends PhotoViewerActivity
{
	public Gallery30139_Content()
	{
		super(R.array.Gallery30139_photo_files, R.array.Gallery30139_photo_titles, R.array.Gallery30139_photo_captions,
				"Gallery30139/gallery_309624_287814_30139/");
	}
}
