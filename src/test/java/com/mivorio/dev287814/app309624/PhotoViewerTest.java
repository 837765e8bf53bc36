/*
 * Robolectric tests that open the gallery's content activity at position 1 on a 360x640dp screen,
 * then check the caption panel of a pager page, PagerImageController and BitmapSampler. Setup
 * builds and settles a fresh activity for each test. The helpers chain: page asks the pager's
 * adapter for the fragment at a position, pageView takes that fragment's view, and panelVisibility
 * reads the textHolder panel's visibility from it.
 */
package com.mivorio.dev287814.app309624;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The viewer's caption panel and its pager's image control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoViewerTest
{
	/**
	 * Rebuilt by openViewer before each test; recreate() in one test acts on this same controller.
	 */
	private ActivityController<Gallery30135_Content> controller;

	@Before
	public void openViewer() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery30135_Content.class).putExtra("index_position", 1);
		controller = Robolectric.buildActivity(Gallery30135_Content.class, intent).setup();
		Launch.settle(controller.get());
	}

	static PhotoViewerFragment page(PhotoViewerActivity viewer, int position)
	{
		PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
		// instantiateItem is used here as the lookup for the fragment at a position, and the cast
		// expects the adapter's items to be PhotoViewerFragment.
		return (PhotoViewerFragment) pager.getAdapter().instantiateItem(pager, position);
	}

	static View pageView(PhotoViewerActivity viewer, int position)
	{
		return page(viewer, position).getView();
	}

	private int panelVisibility(int position)
	{
		return pageView(controller.get(), position).findViewById(R.id.textHolder).getVisibility();
	}

	@Test
	public void hidingTheCaptionSlidesThePanelOutThenRemovesIt()
	{
		assertEquals(View.VISIBLE, panelVisibility(1));
		// With the second argument true the panel is expected to stay VISIBLE until the animation
		// ends, and with false to turn GONE at once.
		page(controller.get(), 1).setCaptionVisible(false, true);
		// Drawn while it slides and fades out.
		assertEquals(View.VISIBLE, panelVisibility(1));

		// Running the main looper one second ahead lets the slide-out finish, so the panel turns
		// GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panelVisibility(1));

		page(controller.get(), 1).setCaptionVisible(true, true);
		assertEquals(View.VISIBLE, panelVisibility(1));
	}

	@Test
	public void aHiddenCaptionStaysHiddenAfterRecreation() throws Exception
	{
		page(controller.get(), 1).setCaptionVisible(false, false);
		assertEquals(View.GONE, panelVisibility(1));

		controller.recreate();
		Launch.settle(controller.get());
		assertEquals(View.GONE, panelVisibility(1));
		// Page 0 still shows its caption, so only page 1's hidden state is expected to survive
		// recreation.
		assertEquals(View.VISIBLE, panelVisibility(0));
	}

	@Test
	public void pagerImageControllerShowsAndHidesTheImageThroughThePager()
	{
		PhotoViewPager pager = (PhotoViewPager) controller.get().findViewById(R.id.pager);
		ImageView photo = (ImageView) pageView(controller.get(), 1).findViewById(R.id.photo);
		PagerImageController images = new PagerImageController(pager);
		images.setImageView(photo);

		images.hideImage();
		assertEquals(View.GONE, photo.getVisibility());
		images.showImage();
		assertEquals(View.VISIBLE, photo.getVisibility());
	}

	@Test
	public void aPhotoDecodesWholeFromABufferedStreamAndFromAFile() throws Exception
	{
		String photo = "Gallery30135/gallery_309624_287814_30135/photo1.jpg";
		Bitmap buffered = BitmapSampler.decodeSampled(new BufferedInputStream(RuntimeEnvironment.getApplication().getAssets().open(photo)));
		// Expecting width 480 and, below, height 800 means the image is decoded at full size, not
		// scaled down.
		assertEquals(480, buffered.getWidth());

		File file = File.createTempFile("photo", ".jpg");
		// Copying the asset to a temp file gives the decoder a plain FileInputStream as the second
		// source.
		Files.write(file.toPath(), RuntimeEnvironment.getApplication().getAssets().open(photo).readAllBytes());
		try (FileInputStream input = new FileInputStream(file))
		{
			assertEquals(800, BitmapSampler.decodeSampled(input).getHeight());
		}
	}
}
