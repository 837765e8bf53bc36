/*
 * One page of a photo viewer. newInstance puts the filename, title, caption and initial caption
 * visibility into the arguments, and onCreate reads them back. onCreateView inflates the page,
 * requests the bitmap from the shared ImageLoader and opens or closes the caption panel. Caption
 * visibility is saved across recreation under the same key as the argument, and setCaptionVisible
 * changes it later.
 */
package com.mivorio.dev287814.app309624;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PhotoViewerFragment extends Fragment
{
	private PhotoPagerImageView			photoView		= null;
	/**
	 * Context menus are on by default only before Honeycomb.
	 */
	private boolean						contextMenuEnabled	= !CompatCheck.isHoneycombOrLater();
	private boolean						contextMenuForced	= false;
	String filename;

	private static ImageLoader imageLoader = null;
	
	private String						title			= "";
	private String						caption			= "";
	private boolean						hasCaptionText;
	private boolean						captionVisible	= true;
	private boolean						captionUserHidden	= false;

	// newInstance constructor for creating fragment with arguments
	static PhotoViewerFragment newInstance(String filename, String sTitle, String sCaption, boolean bVisible, ImageLoader imageLoader)
	{
		PhotoViewerFragment viewer = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("filename", filename);
		args.putString("title", sTitle);
		args.putString("caption", sCaption);
		args.putBoolean("initial_caption_visibiliity", bVisible);
		viewer.setArguments(args);
		
		// The loader is static, so the loader from the most recent newInstance call is the one
		// every instance uses.
		PhotoViewerFragment.imageLoader = imageLoader;
		
		return viewer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the fields fall back to "missing.png", empty texts and a visible
		// caption.
		this.filename = getArguments() != null ? getArguments().getString("filename") : "missing.png";
		this.title = getArguments() != null ? getArguments().getString("title") : "";
		this.caption = getArguments() != null ? getArguments().getString("caption") : "";
		this.captionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;
		
		if (savedInstanceState != null)
		{
			// A saved value overrides the argument, so a user's show or hide choice survives
			// recreation.
			captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
		}
		// This is false only when both title and caption are empty. In that case the panel stays
		// closed even if captionVisible is true.
		this.hasCaptionText = !(title.equals("") && caption.equals(""));
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = null;
		if (inflater != null)
		{
			v = inflater.inflate(R.layout.fragment_photo_viewer, container, false);
		}
		if (null != v)
		{
			photoView = (PhotoPagerImageView) v.findViewById(R.id.photo);
			photoView.reset();
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			ImageViewTagCallback callback = new ImageViewTagCallback(photoView, filename);
			// The tag is set before the load so the callback can match it. When load returns a
			// drawable at once, it is applied here and the tag is cleared, so a later callback for
			// the same file does nothing.
			photoView.setTag(filename);
			BitmapDrawable drawable = null;
			if (imageLoader!=null)
			{
				drawable = imageLoader.load(filename, callback);
			}
			if (drawable != null)
			{
				photoView.setImageBitmapReset(drawable.getBitmap());
				photoView.setTag(null);
			}
			// add context menu
			if (contextMenuEnabled || contextMenuForced)
			{
				registerForContextMenu(v);
			}
			TextView textView = (TextView) v.findViewById(R.id.title);
			if (textView!=null)
			{
				textView.setText(title);
			}
			textView = (TextView) v.findViewById(R.id.caption);
			if (textView!=null)
			{
				textView.setText(Html.fromHtml(caption));
			}
			if (savedInstanceState != null)
			{
				captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
			}
			SlidingPanel panel = (SlidingPanel) v.findViewById(R.id.textHolder);
			if (panel!=null)
			{
				// Example: captionVisible true with title "" and caption "" gives hasCaptionText
				// false, so the panel starts closed.
				boolean initiallyOpen = captionVisible;
				if (initiallyOpen)
				{
					initiallyOpen = captionVisible && hasCaptionText;
				}
				// false means no animation, so the panel appears in its final state on first
				// display.
				panel.setOpen(initiallyOpen, false);
			}
		}
		return v;
	}


    @Override
    public void onStart() {
        super.onStart();
    }


	@Override
	public void onDestroyView()
	{
		// Clearing both drawables lets the page's bitmap be released once the view is destroyed.
		if (photoView != null)
		{
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			photoView = null;
		}
		super.onDestroyView();
	}

	public void setCaptionVisible(boolean captionVisible, boolean animate)
	{
		// The field is stored even when no view exists yet, so the next onCreateView uses it.
		this.captionVisible = captionVisible;
		View v = getView();
		if (v != null)
		{
			this.captionUserHidden = false;
			SlidingPanel panel = (SlidingPanel) v.findViewById(R.id.textHolder);
			if (panel!=null)
			{
				boolean panelOpen = captionVisible;
				if (panelOpen)
				{
					panelOpen = captionVisible && hasCaptionText;
				}
				panel.setOpen(panelOpen, animate);
			}
		}
	}

	public PhotoPagerImageView getPhotoView()
	{
		return photoView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (outState != null)
		{
			outState.putBoolean("initial_caption_visibiliity", captionVisible);
		}
	}
}
