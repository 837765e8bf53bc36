package com.mivorio.dev287814.app309624;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

final class AboutDialogs
{
	/**
	 * The positive button gets a null listener, so tapping OK only closes the dialog.
	 */
	static AlertDialog createDialog(final Context context)
	{
		final String title = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));
		// The same themed context inflates the layout and backs the builder, so both the content
		// and the dialog frame use R.style.AboutDialog.
		final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AboutDialog);
		final View layout = View.inflate(contextThemeWrapper, R.layout.about_dialog, null);
		
		TextView text = (TextView) layout.findViewById(R.id.app_version);
		if (text!=null)
		{
			// The version comes from getAppVersion and is an empty string when the package lookup
			// fails. Html.fromHtml lets the format string carry markup.
			text.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getAppVersion(context))));
		}
		text = (TextView) layout.findViewById(R.id.app_developer);
		if (text!=null)
		{
			// Without LinkMovementMethod the anchor built below would show as a link but ignore
			// taps.
			text.setMovementMethod(LinkMovementMethod.getInstance());
			text.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by, "<b><a href=\"http://developer.example/profiles/sampledev\">sampledev</a></b>")));
			text.setVisibility(View.VISIBLE);
		}
		text = (TextView) layout.findViewById(R.id.build_version);
		if (text!=null)
		{
			text.setText(context.getString(R.string.about_dialog_build_version, "4.0.11/313"));
		}
		text = (TextView) layout.findViewById(R.id.copyright);
		if (text!=null)
		{
			text.setText(context.getString(R.string.about_dialog_copyright, "2014"));
		}

		// One listener is shared by the logo and the banner. If opening the URL throws
		// ActivityNotFoundException, because no app on the device can handle it, a short error
		// toast is shown instead of crashing.
		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					CompatCheck.openUrl(context, "http://www.mivorio.com/?utm_source=about&utm_medium=app&utm_campaign=mivorio_app");
				}
				catch (ActivityNotFoundException ex)
				{
					Toast.makeText(context, R.string.error_loading_url, Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		// The divider, custom text and analytics notice are always hidden here, whatever the
		// layout declares.
		View divider = layout.findViewById(R.id.about_separator);
		if (null != divider)
		{
			divider.setVisibility(View.GONE);
		}
		
		text = (TextView) layout.findViewById(R.id.about_mivorio);
		if (text!=null)
		{
			text.setMovementMethod(LinkMovementMethod.getInstance());
	        String mivorioBlurb = context.getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://developer.example/profiles/sampledev\">Mivorio</a></b>");
			text.setText(Html.fromHtml(mivorioBlurb));
		}
		
		View image = layout.findViewById(R.id.mivorio_logo);
		if (null != image)
		{
			image.setOnClickListener(listener);
		}
		
		image = layout.findViewById(R.id.mivorio_banner);
		if (null != image)
		{
			image.setOnClickListener(listener);
		}
		
		TextView custText = (TextView) layout.findViewById(R.id.custom_text);
		if (custText != null)
		{
			custText.setVisibility(View.GONE);
		}
		
		// initialize runs before loadInto. The image is made visible only when loadInto returns
		// true, so a failed load keeps the visibility set in the layout.
		AdBanner.initialize();
		ImageView innerImage = (ImageView) layout.findViewById(R.id.samsung_image);
		if (innerImage != null && AdBanner.loadInto(context, innerImage, AdBanner.getBannerSuffix(), AdBanner.bannerId, AdBanner.countryCode))
		{
			innerImage.setVisibility(View.VISIBLE);
		}
		
		View analytics = layout.findViewById(R.id.analytics_notice);
		if (analytics != null)
		{
			analytics.setVisibility(View.GONE);

		}

		return new AlertDialog.Builder(contextThemeWrapper).setTitle(title).setView(layout).setPositiveButton(android.R.string.ok, null)
				.setIcon(R.drawable.ic_launcher_icon).create();
	}

	/**
	 * Reads the versionName of this app's own package and returns "" if the package manager cannot
	 * find it.
	 */
	private static String getAppVersion(Context context)
	{
		String appVersion = "";
		try
		{
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// fall back to an empty version
		}
		return appVersion;
	}
}
