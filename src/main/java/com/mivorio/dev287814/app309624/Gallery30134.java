package com.mivorio.dev287814.app309624;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.mivorio.dev287814.app309624.ActionBarTheme;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery30134 extends SherlockActivity
{
	private static ActionBarTheme helper = new ActionBarTheme();
	
	private int pendingSelection = -1;
	
	private boolean wallpaperSupported = !CompatCheck.isWallpaperDisabled();
	private boolean shareEnabled = false; 
	
	// WallpaperReceiver state.
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private boolean wallpaperSetting = false;
	
	// The theme used by the ActionBar for this activity.
	int themeId = -1;
	
	private int galleryItemSize = 0;

	private int numGridColumns = 0;
	
	// Custom adapter.
	GalleryAdapter gridAdapter;
	
	// The WallpaperReceiver listens for the wallpaper change broadcast and confirms
	// a wallpaper set that this activity requested.
	private final class WallpaperReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// The flag limits the toast to wallpaper changes this activity started. It is cleared
			// after the first broadcast, so later changes stay silent.
			if (wallpaperSetting)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
						.show();
				wallpaperSetting = false;
			}
		}
	}
	
	private String getAssetPath(int pos)
	{
    	String assetPath = "";
    	final android.content.res.Resources res;
    	String[] photoFiles;

    	res = this.getResources();
    	photoFiles = res.getStringArray(R.array.Gallery30134_photo_files);
    	if (photoFiles[pos] != "")
		{
			assetPath = "Gallery30134/gallery_309624_287814_30134/" + photoFiles[pos];
		}

    	return assetPath;
	}
	
	private Uri exportImage(int pos, boolean isWallpaper)
	{
		Uri viewUri = null;
		String assetPath = getAssetPath(pos);
		String filePath;
		File file = null;
		AssetFileDescriptor assetStream = null;
		String imageToSaveName, imageFileType;
		final String imageToSavePath;
		String imageFileName;
		int fileNameDot = 0;
		final File saveDir;
		
		if (assetPath != "")
		{
			Uri uri = Uri.parse(assetPath);
			
	        if (uri != null)
	        {
	            imageFileName = uri.getLastPathSegment();
	            
	            //Extract out file name and file type from saved image
	            fileNameDot = imageFileName.lastIndexOf(".");
	            // The type keeps the dot, so "car.png" gives ".png".
	            imageFileType = imageFileName.substring(fileNameDot);
	            imageToSaveName = imageFileName;

	            if (isWallpaper == true)
	            {
	            	if (imageFileName != null && !"".equals(imageFileName))
	            	{
	            	    fileNameDot = imageFileName.lastIndexOf(".");
	            	    // Wallpaper exports always use the base name "wallpaper", so repeated
	            	    // exports get numbered suffixes instead of overwriting.
	            	    imageToSaveName = "wallpaper";
	            	    imageFileType = imageFileName.substring(fileNameDot);
	            	}
	            	else
	            	{
	            		imageToSaveName = "wallpaper";
	            		imageFileType = ".jpg";
	            	}
	            }
	            else
	            {
	            	if (imageFileName == null || "".equals(imageFileName))
	            	{
	            		imageToSaveName = "image";
	            		imageFileType = ".jpg";
	            	}
	            }
	            
	            // Below API level 8 there is no public pictures directory call, so the path is
	            // built by hand under external storage.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
	            {
	            	File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	            	saveDir = new File(externalDirectory, File.separator + "Audi Car HD Wallpapers");
	            }
	            else
	            {
	            	File externalDirectory = Environment.getExternalStorageDirectory();
	            	saveDir = new File(externalDirectory + File.separator  + "Pictures" + File.separator + "Audi Car HD Wallpapers");
	            }
	            
	            // Check for if directory already exist, otherwise create it
	            if (!saveDir.exists())
	            {
	            	saveDir.mkdirs();
	            }
				
	            // Append file name to saved directory
	            imageToSavePath = saveDir.getAbsolutePath();
	            
	            // Get available unique file name
	            if (imageToSavePath != null)
	            {
	            	filePath = uniqueFilePath(imageToSavePath, imageToSaveName, imageFileType);
	            }
	            else
	            {
	            	filePath = null;
	            }

	            if (filePath != null)
				{
					viewUri = Uri.parse(filePath);
				}

				if (viewUri != null)
				{
					file = new File(viewUri.getPath());
				}

				if (file != null)
				{
					try
					{
						Resources resources = this.getResources();
						AssetManager assets = resources.getAssets();
						assetStream = assets.openFd(assetPath);
						copyAsset(assetStream, file);

						// Notify the system that there are a new file to
						// be scanned.
						final Uri notify = viewUri;
						Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								notify);
						sendBroadcast(scanFileIntent);
					}
					catch (final IOException e)
					{
						e.printStackTrace();
					}
				}
	        }
		}
		
		return viewUri;
	}
	
	private static String uniqueFilePath(String path, String name, String type)
	{
        String currentName = name + type;
        File output = new File(path, currentName);
        int i = 0;
        final String prefix = "file://";

        while (output.exists())
        {
        	++i;
        	currentName = name + i + type;
        	output = new File(path, currentName);
        }
        
        return prefix + path + File.separator + currentName;
    }
	
	// Copy the contents of the asset into a file. If the file already exists, it will be overwritten.
	private static void copyAsset(AssetFileDescriptor asset, File destination) throws IOException
	{
		BufferedOutputStream outStream = null;
		InputStream inStream = null;

		try
		{
			final byte[] buffer = new byte[8192];
			int length = 0;
			inStream = new BufferedInputStream(asset.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(destination));
	        while ((length = inStream.read(buffer)) != -1)
	        {
	        	outStream.write(buffer, 0, length);
	        }
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (inStream != null)
				{
					inStream.close();
				}
				if (outStream != null)
				{
					outStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	// A custom Adapter used to show thumbnails for the grid view.
	public final class GalleryAdapter extends BaseAdapter
	{
		private Context context;
		private final LayoutInflater inflater;
		private ImageLoader imageLoader = null;
		int photoIndexArrayId = R.array.Gallery30134_photo_index_files;
		Resources resources = Gallery30134.this.getResources();
		/**
		 * Item count and positions come from the index array, while getAssetPath and handleShare
		 * read the photo files array with the same position. Both arrays must stay the same length
		 * and order.
		 */
		String[] photoFiles = resources.getStringArray(photoIndexArrayId);
		
		public GalleryAdapter(Context mainActivity)
		{
			context = mainActivity;
			inflater = LayoutInflater.from(mainActivity);
			imageLoader = ImageLoader.create(mainActivity);
		}
		
		@Override
		public final int getCount()
		{
			// One item per entry in the photo index array.
			return photoFiles.length;
		}
		
		@Override
		public final Object getItem(int position)
		{
			// No item object is exposed; callers use the position, which also serves as the id.
			return null;
		}
		
		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		public final View getView(int position, final View convertView, final ViewGroup parent)
		{
			ThumbnailHolder thumbnailHolder;
			View currentView = null;
			
			if (position >= 0)
			{
				// If there is no view to reuse, then inflate a new one to hold the thumbnail.
				if (convertView == null)
				{
					if (inflater != null)
					{
						currentView = inflater.inflate(R.layout.index_grid_entry, parent, false);
	
						if (currentView != null)
						{
							thumbnailHolder = new ThumbnailHolder();
							thumbnailHolder.thumbnail = (ImageView) currentView.findViewById(R.id.thumbnail);
							// Thumbnail size comes from galleryItemSize, so onCreate must compute
							// that size before the grid lays out any item.
							thumbnailHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(galleryItemSize, galleryItemSize));
	
							currentView.setTag(thumbnailHolder);
						}
					}
					else
					{
						currentView = null;
					}
				}
				else
				{
					currentView = convertView;
				}
				
				// Load the thumbnail image into the view.
				if (currentView != null)
				{
					thumbnailHolder = (ThumbnailHolder) currentView.getTag();
	
					if (thumbnailHolder != null)
					{
						if (thumbnailHolder.thumbnail != null)
						{
							String assetPath = "Gallery30134/gallery_309624_287814_30134/" + photoFiles[position];
							final ImageViewTagCallback callback = new ImageViewTagCallback(thumbnailHolder.thumbnail, assetPath);
							// The tag records which asset path this view is waiting for. It is
							// cleared when the loader hands back a bitmap at once, so a non-null
							// tag marks a view still pending for that path.
							thumbnailHolder.thumbnail.setTag(assetPath);
							final BitmapDrawable bitmap = imageLoader.load(assetPath, callback);
							if (bitmap != null)
							{
								thumbnailHolder.thumbnail.setImageDrawable(bitmap);
								thumbnailHolder.thumbnail.setTag(null);
							}
						}
					}
				}
			}
			return currentView;
		}
	}
	
	// A thumbnail view-holder class used to cache the ImageView used by the grid thumbnails.
	static final class ThumbnailHolder
	{
		ImageView thumbnail = null;
	}
	
	@Override
    public void onBackPressed()
    {
		AdManager.onBackPressed(this);
        super.onBackPressed();
    }
	
	@Override 
    public boolean onContextItemSelected(android.view.MenuItem item) 
	{     
		boolean result = false;
		final int position = item.getItemId();
		int groupId = -1;

		// The item id carries the grid position and the group id selects the action, matching
		// onCreateContextMenu: 1 sets the wallpaper, 3 shares. Group 2 is consumed with no action.
		if (position != -1)
		{
			groupId = item.getGroupId();
			if (groupId == 1)
			{
				handleWallpaper(position);
	    		result = true;
			}
			else if (groupId == 2)
			{
	    		result = true;
			}
			else if (groupId == 3)
			{
				// Share runs only while shareEnabled is true, even though the menu item was added
				// earlier.
				if (shareEnabled == true)
				{
					handleShare(position);
				}
	    		result = true;
			}
			else
			{
				result = super.onContextItemSelected(item);
			}
		}
		else if (result == false)
		{
			result = super.onContextItemSelected(item);
		}
		return result;
	}
			
	// Initializes the activity.
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set content view to the layout that will instantiate the grid view.
		setContentView(R.layout.photo_index_gallery30134);

		// Register to receive a broadcast of when the wallpaper is set.
		final IntentFilter wallpaperChanged = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// This registration is paired with unregisterReceiver in onDestroy. Unregistering a
		// receiver that was never registered throws IllegalArgumentException, so the two calls
		// must stay matched.
		registerReceiver(wallpaperReceiver, wallpaperChanged);
		
		// Get the saved action bar theme id to use as the initial preference.
		if (themeId == -1)
		{
			themeId = ActionBarHelper.getThemeId(this);
		}

		// Get the action bar.
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			// Preselect the correct theme for this activity.
			final int actionBarCompatMode = helper.resolve(this, "classic");

			ActionBarHelper.configure(actionBar, false, actionBarCompatMode);
			ActionBarHelper.applyTheme(actionBar, themeId);
		}
				
		// Attach a context menu to each grid item.
		GridView gridView = (GridView) findViewById(R.id.gridview);
		if (gridView != null)
		{
			// Setup the grid adapter.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Cell size starts at a third of the shorter screen side. Example: a 700x1000 display
			// gives min(233, 333) = 233.
			galleryItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			numGridColumns = display.getWidth() / galleryItemSize;
			// This rounds the column count up when the width is not an exact multiple of the cell
			// size. For 700/233 = 3.004, the grid gets 4 columns instead of 3.
			if (numGridColumns < (double) display.getWidth() / galleryItemSize)
			{
				numGridColumns++;
			}
			// Cells are then shrunk to fill the width, less 4 pixels each. For 700 px and 4
			// columns that gives 175 - 4 = 171; on 720x1280 it gives 3 columns of 236.
			galleryItemSize = display.getWidth() / numGridColumns - 4;

			gridAdapter = new GalleryAdapter(this);

			gridView.setNumColumns(numGridColumns);
			gridView.setAdapter(gridAdapter);
			
			// Show the context menu if functionality is enabled on long click.
			if ((wallpaperSupported == true) || (shareEnabled == true))
			{
				registerForContextMenu(gridView);
			}

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				// When a grid item is clicked, show the content for the image.
				public final void onItemClick(AdapterView parent, View v, int position, long id)
				{
					// If there is an activity which is tied to this folder, then switch to it.
					try
					{
						// The content activity is looked up by name at runtime. If that class does
						// not exist, a click does nothing.
						final String activityName = "com.mivorio.dev287814.app309624.Gallery30134_Content";
						Class assetContentActivity = Class.forName(activityName);
	
						Intent intent = new Intent(Gallery30134.this, assetContentActivity);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The receiving activity reads the clicked position from this extra.
						intent.putExtra("index_position", position);
						startActivity(intent);
					}
					catch (ClassNotFoundException e)
					{
						// Activity was not found, skip showing the content view.
					}
				}
			});
		}

		// Add the banner to the content layout.
		AdManager.showBanner(this, (LinearLayout)findViewById(R.id.contentLayout));

		AnalyticsHelper.trackActivity(this);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu,v,menuInfo);
		
		// Create the context menu here;
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		if (wallpaperSupported == true)
		{
			menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled == true)
		{
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		Dialog optionsDialog;

		switch (id)
		{
			// Dialog id 0 is the about dialog; other ids go to the default handling.
			case 0:
				optionsDialog = AboutDialogs.createDialog(this);
				dialog = optionsDialog;
			break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The default items are added here.
		MenuInflater inflater = getSupportMenuInflater();
		if (inflater != null)
		{
			inflater.inflate(R.menu.default_options_menu, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	// This is called when an Activity is finished.
	@Override
	public void onDestroy()
	{
		AdManager.onActivityPaused(this);
		super.onDestroy();

		// We must unregister all receivers before exiting the application.
		unregisterReceiver(wallpaperReceiver);
	}
	
	// Responds to the options menu items selected.
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause()
	{
		AdManager.onActivityPaused(this);
		super.onPause();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AdManager.onActivityResumed(this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();		
		AdManager.onStart();
		AdManager.onActivityStarted(this);
		AdManager.showInterstitial(this);
		ActionBarHelper.applyTheme(getSupportActionBar(), themeId);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		AdManager.onStop();
	}

	private void handleWallpaper(int pos)
	{
		String assetPath = "";
		File file;
		Uri exportUri;
		Uri setAsUri = null;
		String path;
		Cursor cursor;
		
		if (wallpaperSupported == true)
		{
			// Older platforms set the wallpaper directly from the asset.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !AlertHelper.useSetAsChooser())
			{
				assetPath = getAssetPath(pos);
				if (assetPath != "")
				{
					try
					{
						// The flag is raised before setStream so that the resulting
						// wallpaper-changed broadcast is recognised as this activity's request.
						wallpaperSetting = true;  // Let the WallpaperReceiver know that we are trying to set a wallpaper.
						final InputStream wallpaperStream = this.getResources().getAssets().open(assetPath);
						try
						{
							WallpaperManager.getInstance(this).setStream(wallpaperStream);
						}
						finally
						{
							wallpaperStream.close();
						}
					}
					catch (final IOException ioe)
					{
						wallpaperSetting = false;  // Set this to false as we did not succeed in setting the wallpaper.
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			else
			{
				assetPath = getAssetPath(pos);
				if (assetPath != "")
				{
					//Export image to file to be used by the SET_AS dialog.
					exportUri = exportImage(pos, wallpaperSupported);
					file = new File(exportUri.getPath());
					path = file.getAbsolutePath();
					// Looks up an existing MediaStore row for the exported file by its path. If
					// none exists yet, a row is inserted below so the chooser receives a content
					// URI.
					cursor = this.getContentResolver().query(
							  MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							  new String[] {MediaStore.Images.Media._ID },
							  MediaStore.Images.Media.DATA + "=? ", 
							  new String[] {path}, null);
		
					if (cursor != null  && cursor.moveToFirst())
					{
					    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
					    String imageId = Integer.toString(cursor.getInt(columnIndex));
						
						setAsUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
					}
					else if (file.exists())
					{
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, path);
						Uri imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						setAsUri = imageUri; 
					}
					if (cursor != null)
						cursor.close();
					if (setAsUri != null)
					{
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(setAsUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						Intent launchIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						// NEW_TASK is added so the chosen app starts in its own task.
						launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try
						{
							startActivity(launchIntent);
						}
						catch (ActivityNotFoundException exception)
						{
							// If there is not an implicit intent at all, then just do simple set as wallpaper.
							if (AlertHelper.shouldShowAlert())
							{
								AlertHelper.showAlert(this);
							}
							else
							{
								try
								{
									if (assetPath != "")
									{
										try
										{
											wallpaperSetting = true;  // Let the WallpaperReceiver know that we are trying to set a wallpaper.
											final InputStream wallpaperStream = this.getResources().getAssets().open(assetPath);
											try
											{
												WallpaperManager.getInstance(this).setStream(wallpaperStream);
											}
											finally
											{
												wallpaperStream.close();
											}
										}
										catch (final IOException ioe)
										{
											wallpaperSetting = false;  // Set this to false as we did not succeed in setting the wallpaper.
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								}
								catch (final NullPointerException e)
								{
								}
							}
						}
					}
				}
			}
		}
	}
	
	private void handleShare(int pos)
	{
	    Intent intent = null;
	    Intent shareIntent;
		String assetPath = "";
		final android.content.res.Resources res = this.getResources();
		String[] photoFiles;
        Uri fileUri = null;

		if (shareEnabled == true)
		{
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			
			// Construct the asset path to share.
			photoFiles = res.getStringArray(R.array.Gallery30134_photo_files);
        	// No chooser is built for an empty entry, so nothing starts.
        	if (photoFiles[pos] != "")
        	{
    			// The image is shared through the app's own content provider authority, so no file
    			// is exported. The type is always image/jpeg, whatever the file extension.
    			assetPath = "content://com.mivorio.dev287814.app309624.provider.FileAssetProvider/" + "Gallery30134/gallery_309624_287814_30134/" + photoFiles[pos];
    			
    			fileUri = Uri.parse(assetPath);
    			shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
    			intent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
        	}
		}
		
		if (intent != null)
		{
			this.startActivity(intent);
		}
	}
}
