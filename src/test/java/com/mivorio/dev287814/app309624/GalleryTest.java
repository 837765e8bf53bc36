/*
 * Runs each test once for each gallery activity. The parameter names the activity, which is loaded
 * by reflection from this package, on a 360 by 640 dp screen unless a test sets other qualifiers.
 * Before each test, MediaProviderStandIn is installed, the activity is built through setup, and
 * Launch.settle lets the image loader finish. The helpers derive resource arrays and asset paths
 * from the gallery name. They also drive the long-press wallpaper item and read back the chooser
 * intent and the media row it points to.
 */
package com.mivorio.dev287814.app309624;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The jobs of the four gallery screens, which each do them in their own code.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GalleryTest
{
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> galleries()
	{
		// Each name must match both an activity class and the prefix of its resource arrays, since
		// both are looked up from this string.
		return Arrays.asList(new Object[][] { { "Gallery30134" }, { "Gallery30135" }, { "Gallery30139" }, { "Gallery30140" } });
	}

	private final String name;
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	public GalleryTest(String name)
	{
		this.name = name;
	}

	@Before
	public void start() throws Exception
	{
		// Each install gives a new provider with an empty in-memory table, so in every test the
		// first export gets row id 1.
		MediaProviderStandIn.install();
		// setup() takes the activity through create, start, postCreate, resume and visible, so the
		// grid is laid out before the tests read its children.
		controller = Robolectric.buildActivity(Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class)).setup();
		activity = controller.get();
		Launch.settle(activity);
	}

	private String[] array(String kind)
	{
		// With Gallery30134 and photo_titles, this looks up the array named
		// Gallery30134_photo_titles. An unknown name gives id 0, and getStringArray then throws.
		return app.getResources().getStringArray(app.getResources().getIdentifier(name + "_" + kind, "array", app.getPackageName()));
	}

	private String asset(int position)
	{
		// substring(7) drops the seven letters of Gallery. For Gallery30134 the result is
		// Gallery30134/gallery_309624_287814_30134/ plus the file name, the same path
		// PhotoViewerActivity builds.
		return name + "/gallery_309624_287814_" + name.substring(7) + "/" + array("photo_files")[position];
	}

	private GridView grid()
	{
		return (GridView) activity.findViewById(R.id.gridview);
	}

	private void setAsWallpaper(int position)
	{
		// The long press must open a list dialog whose first item is the wallpaper entry. Idling
		// the main looper after the click runs whatever the click posted.
		grid().getChildAt(position).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.photo_context_menu_wallpaper), menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File savedWallpaper(String fileName)
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Audi Car HD Wallpapers/" + fileName);
	}

	/**
	 * The content URI that the chooser of the last started activity hands on.
	 */
	private Uri chosenImage()
	{
		// getNextStartedActivity removes the intent it returns, so each call reads the next
		// started activity in order.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		return attach.getData();
	}

	private String mediaPath(Uri uri)
	{
		// The row is picked by matching _id against the URI's last segment, and its DATA column
		// holds the file path stored at insert; try-with-resources closes the cursor.
		try (Cursor row = app.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, "_id=?", new String[] { uri.getLastPathSegment() }, null))
		{
			assertTrue(row.moveToFirst());
			return row.getString(0);
		}
	}

	@Test
	public void showsOneThumbnailPerIndexEntry()
	{
		GridView grid = grid();
		assertEquals(array("photo_index_files").length, grid.getAdapter().getCount());
		assertEquals(3, grid.getChildCount());
		// 360 px wide: cells of a third of the shorter side, 3 columns, 4 px narrower.
		assertEquals(3, grid.getNumColumns());
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
			assertEquals(116, thumbnail.getLayoutParams().width);
			assertNotNull(thumbnail.getDrawable());
			assertEquals(120, thumbnail.getDrawable().getIntrinsicWidth());
		}
	}

	@Test
	@Config(qualifiers = "w700dp-h1000dp")
	public void columnCountRoundsUpToFillTheWidth()
	{
		// 700 / 233 = 3.004 columns rounds up to 4, each 700 / 4 - 4 = 171 px.
		assertEquals(4, grid().getNumColumns());
		assertEquals(171, grid().getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
	}

	@Test
	public void setAsWallpaperExportsThePhotoAndStartsTheChooser() throws Exception
	{
		setAsWallpaper(1);

		File saved = savedWallpaper("wallpaper.jpg");
		// The exported file must be a byte-for-byte copy of the asset at position 1.
		assertArrayEquals(app.getAssets().open(asset(1)).readAllBytes(), Files.readAllBytes(saved.toPath()));
		Uri image = chosenImage();
		// The first insert into the empty table gets _id 1, which is appended to the external
		// images URI.
		assertEquals("content://media/external/images/media/1", image.toString());
		assertEquals(saved.getAbsolutePath(), mediaPath(image));
	}

	@Test
	public void exportsTakeFreeNamesAndReuseTheMediaRowOfAPath()
	{
		setAsWallpaper(0);
		Uri first = chosenImage();
		setAsWallpaper(0);
		Uri second = chosenImage();
		// wallpaper.jpg is already taken, so the second export of the same photo is written as
		// wallpaper1.jpg and gets a new row, id 2.
		assertEquals(savedWallpaper("wallpaper1.jpg").getAbsolutePath(), mediaPath(second));
		assertFalse(first.equals(second));

		// A file deleted by hand frees its name; its MediaStore row is found again by path.
		assertTrue(savedWallpaper("wallpaper1.jpg").delete());
		// In this test the second export has row 2. Photo 2 now takes wallpaper1.jpg again, so the
		// chooser must get that same URI rather than a third row.
		setAsWallpaper(2);
		assertEquals(second, chosenImage());
	}

	@Test
	public void withNoChooserTargetTheWallpaperIsSetDirectly() throws Exception
	{
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
		// chooser cannot start.
		shadowOf(app).checkActivities(true);
		setAsWallpaper(2);

		WallpaperManagerStandIn wallpaper = Shadow.extract(WallpaperManager.getInstance(app));
		// The wallpaper manager must receive the asset's exact bytes, followed by the success
		// toast.
		assertArrayEquals(app.getAssets().open(asset(2)).readAllBytes(), wallpaper.getWallpaper());
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutItemOpensTheAboutDialog()
	{
		// The About menu item is expected to open a dialog that is showing, with title, version
		// and build texts.
		shadowOf(activity).clickMenuItem(R.id.about);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About Car Photo Wallpapers", shadowOf(dialog).getTitle().toString());
		assertEquals("Version 4.0.11", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
		assertEquals("Build 4.0.11/313", ((TextView) dialog.findViewById(R.id.build_version)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.samsung_image).getVisibility());

		// A click on the banner must start a VIEW intent; only its host is checked.
		dialog.findViewById(R.id.mivorio_banner).performClick();
		Intent site = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("www.mivorio.com", site.getData().getHost());
	}

	@Test
	public void makersLogoWithNoBrowserShowsTheErrorToast()
	{
		// Here no browser resolves, so startActivity throws; the test expects that failure to be
		// caught and shown as the error toast.
		shadowOf(app).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.about);
		ShadowDialog.getLatestDialog().findViewById(R.id.mivorio_logo).performClick();
		assertEquals(app.getString(R.string.error_loading_url), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOpensTheViewerAtThatPhoto() throws Exception
	{
		// Position 1 and id 1 make this a tap on the grid's second cell.
		grid().performItemClick(grid().getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The viewer class is the gallery name plus _Content, for example Gallery30135_Content.
		assertEquals(activity.getPackageName() + "." + name + "_Content", intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("index_position", -1));

		// The viewer is built from the started intent itself, so it reads index_position 1 from
		// it.
		PhotoViewerActivity viewer = (PhotoViewerActivity) Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		Launch.settle(viewer);
		PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
		assertEquals(array("photo_files").length, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		List<String> texts = Launch.texts(viewer.getWindow().getDecorView());
		// texts() keeps only views with a visible rect. The second page's title and caption must
		// therefore appear, while the first page's title, which may exist off screen, must not.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(array("photo_titles")[1], array("photo_captions")[1])));
		assertFalse(texts.contains(array("photo_titles")[0]));
		View page = PhotoViewerTest.pageView(viewer, 1);
		assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());

		// Passing false moves to the page at once, and settling again lets the third page load
		// before its title is checked.
		pager.setCurrentItem(2, false);
		Launch.settle(viewer);
		assertTrue(Launch.texts(viewer.getWindow().getDecorView()).contains(array("photo_titles")[2]));
	}

	@Test
	public void startRunsTheInterstitialAndTheAdLayerThroughTheLifecycle()
	{
		List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("MobileCore");
		// After setup, the interstitial SDK's log must hold init with the app id for this
		// activity, then a show call for it, in that order.
		assertEquals("init " + InterstitialController.MOBILECORE_APP_ID + " for " + activity, sdk.get(0).msg);
		assertEquals("showInterstitial for " + activity, sdk.get(1).msg);

		// Running the remaining lifecycle steps checks that the ad callbacks for each step
		// complete and the activity ends destroyed.
		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}
}
