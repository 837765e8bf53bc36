/*
 * The layout is set first, then the pager gets an inner adapter and is moved to the requested
 * page. Each page is a new PhotoViewerFragment for the folder-prefixed file, with the title and
 * caption at the same index. The page count comes from the file array alone, so the title and
 * caption arrays must be at least as long.
 */
package com.mivorio.dev287814.app309624;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * A gallery's photo viewer: one page per photo, opened at the grid position in the extra
 * "index_position". Each gallery's subclass names its arrays and asset folder.
 */
public abstract class PhotoViewerActivity extends SherlockFragmentActivity
{
	private final int photoFilesId;
	private final int titlesId;
	private final int captionsId;
	private final String folder;

	protected PhotoViewerActivity(int photoFilesId, int titlesId, int captionsId, String folder)
	{
		this.photoFilesId = photoFilesId;
		this.titlesId = titlesId;
		this.captionsId = captionsId;
		this.folder = folder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);

		PhotoViewPager pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
		// When the extra is missing, the first photo opens. This call comes after setAdapter, so
		// the pager has pages to move to.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	private final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Field initialisers run in order when the adapter is constructed, so resources is set
		 * before the arrays read it; all pages share one image loader.
		 */
		private final Resources resources = getResources();
		private final String[] photoFiles = resources.getStringArray(photoFilesId);
		private final String[] titles = resources.getStringArray(titlesId);
		private final String[] captions = resources.getStringArray(captionsId);
		private final ImageLoader imageLoader = ImageLoader.create(PhotoViewerActivity.this);

		PhotoPagerAdapter(FragmentManager fragmentManager)
		{
			super(fragmentManager);
		}

		@Override
		public int getCount()
		{
			return photoFiles.length;
		}

		@Override
		public Fragment getItem(int position)
		{
			return PhotoViewerFragment.newInstance(folder + photoFiles[position], titles[position], captions[position], true, imageLoader);
		}
	}
}
