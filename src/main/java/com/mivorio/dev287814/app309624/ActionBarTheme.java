package com.mivorio.dev287814.app309624;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

/**
 * Maps an action bar style name to the display options that ActionBarHelper.configure applies.
 */
public final class ActionBarTheme
{
	/**
	 * "classic" shows the home icon beside the title; any other name shows the title alone.
	 */
	public int resolve(Context context, String name)
	{
		int options = ActionBar.DISPLAY_SHOW_TITLE;
		if ("classic".equals(name))
		{
			options |= ActionBar.DISPLAY_SHOW_HOME;
		}
		return options;
	}
}
