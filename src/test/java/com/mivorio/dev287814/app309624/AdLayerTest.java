/*
 * Runs under Robolectric with a real gallery activity as host. The first test drives an
 * always-ready network whose view is a framework one-line list item. It checks that a null
 * container is refused, what view is added, and that the view is hidden later. The second test
 * uses a FallbackManager through FallbackListener and checks that the failed view stays where it
 * is, both before and after reset.
 */
package com.mivorio.dev287814.app309624;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * How an ad network's view is shown, and what a failed ad view falls back to.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest
{
	/**
	 * A network whose ad is ready, with a plain framework layout as its view.
	 */
	private static final class ReadyNetwork extends BaseAdNetwork
	{
		@Override
		protected boolean isReady()
		{
			return true;
		}

		@Override
		protected boolean onViewReady(View view)
		{
			((TextView) view).setText("ad");
			return true;
		}

		@Override
		protected int getLayoutId()
		{
			// The root of this framework layout is a TextView, which is what lets onViewReady cast
			// it.
			return android.R.layout.simple_list_item_1;
		}
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void aReadyNetworkAddsItsViewAndSlidesItOutOnASmallScreen()
	{
		Activity activity = Robolectric.buildActivity(Gallery30134.class).setup().get();
		LinearLayout container = new LinearLayout(activity);
		activity.setContentView(container);
		ReadyNetwork network = new ReadyNetwork();

		// With no container to add to, show returns false.
		assertFalse(network.show(activity, null, ViewUtils.AnimationDirection.DOWN));
		assertTrue(network.show(activity, container, ViewUtils.AnimationDirection.DOWN));
		View ad = container.getChildAt(0);
		assertEquals("ad", ((TextView) ad).getText().toString());

		// After 19 seconds of main-looper time the view is still shown; by 21 seconds its
		// slide-out has ended and the view is GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertEquals(View.VISIBLE, ad.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void noFallbackIsSelectableSoTheFailedViewStays()
	{
		Activity activity = Robolectric.buildActivity(Gallery30134.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		View failed = new View(activity);
		layout.addView(new View(activity));
		layout.addView(failed);

		FallbackListener fallback = new FallbackManager();
		fallback.showNextFallback(failed);
		fallback.reset();
		fallback.showNextFallback(failed);
		// Both the parent and the index are checked, so a move inside the same layout would also
		// fail this test.
		assertSame(layout, failed.getParent());
		assertEquals(1, layout.indexOfChild(failed));
	}
}
