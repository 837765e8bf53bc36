package com.mivorio.dev287814.app309624;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start. Robolectric stands in for Android, and this driver does the host's part: it starts
 * the activity that -Dactivity names (the manifest's first launcher activity by default) through
 * its lifecycle, lets the image loader finish, prints what the screen shows and saves the window
 * as target/NAME.png. -Dtap=N taps grid item N and starts the activity that the tap asks for.
 *
 *   mvn -q test -Dtest=Launch -Dactivity=Gallery30139 [-Dtap=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch
{
	@Test
	public void start() throws Exception
	{
		MediaProviderStandIn.install();
		String name = System.getProperty("activity", "");
		if (name.isEmpty())
		{
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		}
		if (!name.contains("."))
		{
			name = Launch.class.getPackage().getName() + "." + name;
		}
		Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)));
		String tap = System.getProperty("tap", "");
		if (!tap.isEmpty())
		{
			int position = Integer.parseInt(tap);
			GridView grid = (GridView) activity.findViewById(R.id.gridview);
			grid.performItemClick(grid.getChildAt(position), position, position);
			System.out.println("Tapped grid item " + position);
			activity = start(shadowOf(activity).getNextStartedActivity());
		}
		print(activity);
	}

	private static Activity start(Intent intent) throws Exception
	{
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle(activity);
		return activity;
	}

	/**
	 * Runs the main looper until the image loader has delivered every image that a view waits
	 * for (its tag holds the path until then), at most five seconds.
	 */
	static void settle(Activity activity) throws InterruptedException
	{
		View root = activity.getWindow().getDecorView();
		for (int i = 0; i < 250; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (!waitsForImage(root))
			{
				return;
			}
			Thread.sleep(20);
		}
	}

	private static boolean waitsForImage(View view)
	{
		if (view instanceof ImageView && view.getTag() instanceof String)
		{
			return true;
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				if (waitsForImage(group.getChildAt(i)))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The texts of the text views on screen below the view, in layout order.
	 */
	static List<String> texts(View view)
	{
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0)
		{
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				texts.addAll(texts(group.getChildAt(i)));
			}
		}
		return texts;
	}

	private static void print(Activity activity) throws Exception
	{
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		System.out.println("Action bar title: " + activity.getTitle());
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		if (grid != null)
		{
			int shown = 0;
			for (int i = 0; i < grid.getChildCount(); i++)
			{
				ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
				shown += thumbnail.getDrawable() != null ? 1 : 0;
			}
			System.out.println("Grid: " + grid.getAdapter().getCount() + " items in " + grid.getNumColumns() + " columns, "
					+ shown + " thumbnails shown");
		}
		PhotoViewPager pager = (PhotoViewPager) activity.findViewById(R.id.pager);
		if (pager != null)
		{
			System.out.println("Pages: " + pager.getAdapter().getCount() + ", showing page " + pager.getCurrentItem());
		}
		System.out.println("Texts on screen: " + texts(root));

		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target", activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getPath());
	}
}
