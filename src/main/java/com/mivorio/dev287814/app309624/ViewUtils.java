package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers for swapping a view in its parent and for reading the screen height.
 */
public final class ViewUtils
{
	/**
	 * Replaces paramView with a new inflation of layout layoutId at the same child index. Returns
	 * null when paramView is null or no inflater service is found.
	 */
	public static View inflateInPlace(View paramView, int layoutId)
	{
		View localView = null;
		if (paramView != null)
		{
			LayoutInflater localLayoutInflater = (LayoutInflater)paramView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (localLayoutInflater != null)
			{
				ViewGroup localViewGroup = (ViewGroup)paramView.getParent();
				// The index is read before removal so the new view takes the old slot.
				int index = localViewGroup.indexOfChild(paramView);
				localViewGroup.removeView(paramView);
				// With false, inflate does not attach the view. The parent still supplies layout
				// params, and addView below attaches the view at that index.
				localView = localLayoutInflater.inflate(layoutId, localViewGroup, false);
				localViewGroup.addView(localView, index);
			}
		}
		return localView;
	}

	/**
	 * NONE adds the view without animation. DOWN and UP choose the slide direction used on small
	 * screens.
	 */
	public static enum AnimationDirection
	{
		NONE,
		DOWN,
		UP
	}

	public static final class ScreenSize
	{
		// True only when the display height is known and at most 500 pixels.
		public static boolean isSmallScreen(Context paramContext)
		{
			boolean result = true;
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			if (paramContext != null)
			{
				// An Activity reads its window's default display. Any other context uses its
				// resources' metrics.
				if ((paramContext instanceof Activity))
				{
					Activity localActivity = (Activity)paramContext;
					localActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
				}
				else
				{
					Resources localResources = paramContext.getResources();
					localDisplayMetrics = new DisplayMetrics();
					if (localResources != null)
						localDisplayMetrics = localResources.getDisplayMetrics();
				}
			}
			if ((paramContext == null) || (localDisplayMetrics == null) || (localDisplayMetrics.heightPixels > 500))
				result = false;
			return result;
		}
	}
}
