package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Static helpers that style the galleries' action bar and handle their options menu.
 */
public final class ActionBarHelper
{
	/**
	 * Key of the action bar theme id in the default shared preferences.
	 */
	static final String THEME_KEY = "action_bar_theme";

	private ActionBarHelper()
	{
	}

	/**
	 * The saved theme id, 0 when none is saved.
	 */
	public static int getThemeId(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(THEME_KEY, 0);
	}

	/**
	 * Applies the display options from ActionBarTheme.resolve and the home-as-up choice.
	 */
	public static void configure(ActionBar actionBar, boolean homeAsUp, int displayOptions)
	{
		actionBar.setDisplayOptions(displayOptions);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	/**
	 * Gives the action bar the colour of the theme, from R.array.action_bar_colors.
	 */
	public static void applyTheme(ActionBar actionBar, int themeId)
	{
		TypedArray colors = actionBar.getThemedContext().getResources().obtainTypedArray(R.array.action_bar_colors);
		actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor(themeId, Color.BLACK)));
		colors.recycle();
	}

	/**
	 * The About item shows dialog 0; any other item is left to the caller.
	 */
	public static boolean handleOptionsItem(Activity activity, MenuItem item)
	{
		boolean handled = false;
		if (item.getItemId() == R.id.about)
		{
			activity.showDialog(0);
			handled = true;
		}
		return handled;
	}
}
