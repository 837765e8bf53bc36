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
import android.view.MenuItem;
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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the bundled gallery images in a grid. Tapping opens the content view, and a long press
 * offers setting an image as wallpaper or sharing it.
 */
public class Gallery30140 extends SherlockActivity
{
    // --------------------------------------------------------------------------------------------
    // Members
    // --------------------------------------------------------------------------------------------

    /**
     *  Action bar style resolver.
     */
    private static ActionBarTheme helper = new ActionBarTheme();

    /**
     *  The action bar theme index.
     */
    int themeIndex = -1;

    private int wallpaperIndex = -1;

    /**
     *  Whether setting an image as wallpaper is offered.
     */
    private boolean wallpaperEnabled = !CompatCheck.isWallpaperDisabled();
    
    /**
     *  Whether sharing an image is offered.
     */
    private boolean shareEnabled = false;

    /**
     *  Set while a wallpaper change started here is awaited.
     */
    private boolean wallpaperPending = false;

    /**
     *  The receiver for the wallpaper change message.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     *  Individual grid item size in pixels.
     */
    private int itemSize = 0;

    /**
     *  Individual number of grid columns.
     */
    private int numColumns = 0;

    /**
     *  Grid adapter.
     */
    GridAdapter adapter;
    
    // --------------------------------------------------------------------------------------------
    // Private Methods
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    /**
     *  Make a copy of the asset in the pictures directory of the external storage;
     *  returns a Uri to that file.
     *
     * @param index - the asset index
     * @param isWallpaper - derive the file name for this use
     *
     * @return - Uri to the copied image
     */
    private Uri copyAssetToGallery(final int index, boolean isWallpaper)
    {
        File dest = null;
        Uri copiedAssetUri = null;

        String asset = getAssetPath(index);

        if (asset != "")
        {
            Uri imageToCopy = Uri.parse(asset);

            if (imageToCopy != null)
            {
                String filename = imageToCopy.getLastPathSegment();
                // The extension keeps its dot: "car.jpg" gives ".jpg".
                String extension = filename.substring(filename.lastIndexOf("."));

                // Wallpaper copies are always named "wallpaper" with the asset's extension.
                // Repeated uses therefore produce wallpaper.jpg, wallpaper1.jpg, and so on, rather
                // than overwriting the file.
                if (isWallpaper)
                {
                    if (filename != null && !"".equals(filename))
                    {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                    else 
                    {
                        filename  = "wallpaper";
                        extension = ".jpg";
                    }
                }
                else 
                { 
                    if (filename == null || "".equals(filename))
                    {
                        filename  = "image";
                        extension = ".jpg";
                    }
                }

                File file;

                // getExternalStoragePublicDirectory exists from API 8. Older builds form the same
                // Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    file = new File(Environment.getExternalStoragePublicDirectory(
                                             Environment.DIRECTORY_PICTURES), File.separator + "Audi Car HD Wallpapers");
                }
                else 
                {
                    file = new File (Environment.getExternalStorageDirectory() +  
                                     File.separator +  "Pictures" + File.separator + "Audi Car HD Wallpapers");
                }

                // The directory has to exist before uniqueFilePath probes it and the copy writes
                // into it.
                if (!file.exists())
                {
                   file.mkdirs();
                }

                String dirString = file.getAbsolutePath();

                if (dirString != null)
                {
                    dirString = uniqueFilePath(dirString, filename, extension);
                }

                if (dirString != null)
                {
                    copiedAssetUri = Uri.parse(dirString);

                    if (copiedAssetUri != null)
                    {
                        dest = new File(copiedAssetUri.getPath());
                    }
                }

                if (dest != null)
                {
                     try{
                          // AssetFileDescriptor access only works for assets stored uncompressed
                          // in the package. Otherwise openFd throws an IOException, which is
                          // caught here.
                          copyStream(getResources().getAssets().openFd(asset), dest);
                          // The media scanner broadcast makes the new file visible to the gallery
                          // and to the MediaStore query in onContextItemSelected.
                          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copiedAssetUri));
                        }
                     catch (IOException e) 
                        {
                          e.printStackTrace();
                        }
                }
            }
        }

       // The Uri is returned even when the copy failed, so callers must check that the file exists
       // before relying on it.
       return copiedAssetUri;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * This gets the full asset path from the asset path from the assets array filenames for a given
     * asset index value.
     *
     * @param index - the index of the asset to obtain in the array
     * 
     * @return String - the full asset path for the filename
     */
    private String getAssetPath (final int index)
    {
       String assetPath = "";
       String [] AssetPaths = getResources().getStringArray(R.array.Gallery30140_photo_files);
       // The index must lie within the photo_files array. Grid positions index both this array and
       // photo_index_files used by the adapter, so the two arrays must list the same images in the
       // same order.
       String currentAssetPath = AssetPaths[index];

       if (currentAssetPath != "")
       { 
          // This prefix must match the one used in GridAdapter.getView.
          assetPath =  "Gallery30140/gallery_309624_287814_30140/" +  currentAssetPath;
       }

       return assetPath;
    }

    // --------------------------------------------------------------------------------------------
    /**
     *   This constructs from "/some/dir", "file", and ".jpg" the path "file:///some/dir/file.jpg".
     *   If that already exists, it'll try "file:///some/dir/file1.jpg", "file:///some/dir/file2.jpg",
     *   etc., until it comes up unique.
     *
     *   @param  dir - directory to store in
     *   @param  filename - the filename component to be constructed uniquely
     *   @param  extension - the extension of the filename to be constructed uniquely
     *
     *   @return String - a filename that is constructed uniquely.
     */
    private static String uniqueFilePath(String dir, String filename, String extension)
    {
       String thebase = filename + extension;
       File file  = new File(dir, thebase);

       // Numbering starts at 1 and continues until a free name is found. With file.jpg and
       // file1.jpg present, the result is file2.jpg.
       for (int i = 1; file.exists(); ++i)
       {
           thebase = filename + i + extension;
           file = new File(dir, thebase);
       }

       return "file://" + dir + File.separator + thebase;
    }

    // --------------------------------------------------------------------------------------------
    /**
     *   This copies from an input asset stream, to a writable output file.
     *
     *   @param  dest - the output file to be written
     *   @param  src  - the AssetFileDescriptor stream
     */
    private static void copyStream(AssetFileDescriptor src, File dest) throws IOException
    {
       InputStream in = null;
       BufferedOutputStream out = null;

       // Both streams are closed in finally whether or not the copy succeeded, and any IOException
       // is passed on to the caller.
       try{
           int n = 0;
           // Copies in 8 KB chunks, writing only the n bytes each read returned.
           byte[] buff = new byte[8192]; 

           in = new BufferedInputStream(src.createInputStream());
           out = new BufferedOutputStream(new FileOutputStream(dest));

           while ( (n = in.read(buff)) !=  -1)
           {
               out.write(buff, 0, n);
           }
       }
       catch (IOException e) 
       {
          e.printStackTrace();
          throw e;
       }
       finally 
       {
          try {
               if (in != null)
               {
                   in.close();
               }
               if (out != null)
               {
                  out.close();
               }
          }
          catch (IOException e) {
          e.printStackTrace();
          throw e;
          }
       }
    }

    // --------------------------------------------------------------------------------------------
    // Event Handlers
    // --------------------------------------------------------------------------------------------
    
    // --------------------------------------------------------------------------------------------
    /**
     *  Notify the ad manager of the back press before the standard handling.
     */
    @Override
    public void onBackPressed() 
    {
       // The ad manager is told before the standard handling finishes the activity.
       AdManager.onBackPressed(this);
       super.onBackPressed();
    }

    // --------------------------------------------------------------------------------------------
    /**
     *  Process a context menu item selection.
     *
     *  @param item - the item that was selected on a context menu
     * 
     *  @return true if the item was handled
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) 
    {
        boolean wasSelected = false;
        // The item id carries the grid position and the group id carries the action.
        // onCreateContextMenu sets both: group 1 is wallpaper, group 3 is share. A position of -1
        // goes to the superclass.
        int position = item.getItemId();

        if (position != -1)
        {
            wasSelected = true;
            switch(item.getGroupId())
            {
                // ----------------------------------------------------------------------------------
                case 1: if (wallpaperEnabled) 
                        {
                          if (wallpaperEnabled)            
                          {
                              // Older platforms set the wallpaper straight from the asset
                              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !AlertHelper.useSetAsChooser())
                              {
                                  String asset = getAssetPath(position);

                                  if (asset != "")
                                  {
                                      try
                                      {
                                          // The flag must be set before setStream so that the
                                          // change broadcast, when it arrives, finds it and shows
                                          // the success toast.
                                          wallpaperPending = true;
                                          final InputStream newWallpaper = getResources().getAssets().open(asset);

                                          try
                                          {
                                              WallpaperManager.getInstance(this).setStream(newWallpaper);
                                          }
                                          finally
                                          {
                                              newWallpaper.close();
                                          }
                                      }
                                      catch (IOException e)
                                      {
                                          // The flag is cleared on failure so that a later
                                          // wallpaper change from elsewhere does not report
                                          // success.
                                          wallpaperPending = false;
                                          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                      }
                                  }
                                  break;
                              }

                              String asset = getAssetPath(position);

                              if (asset != "")
                              {
                                  // The chooser needs a MediaStore image Uri, so the asset is
                                  // first copied to a real file in the public pictures directory.
                                  Uri copiedAsset = copyAssetToGallery(position, wallpaperEnabled);

                                  File pictureFile = new File(copiedAsset.getPath());
                                  String picturePath = pictureFile.getAbsolutePath();
                                  Uri pictureUri = null;

                                  // The copy is looked up in MediaStore by its file path. If the
                                  // scanner has already indexed it, the existing row id is reused.
                                  // Otherwise a row is inserted, but only if the file actually
                                  // exists. If the copy failed, pictureUri stays null and nothing
                                  // is started.
                                  Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                  new String[] { MediaStore.Images.Media._ID },
                                                  MediaStore.Images.Media.DATA + "=? ",
                                                  new String[] { picturePath }, null);

                                  if (cur != null && cur.moveToFirst()) 
                                  {
                                      int id = cur.getInt(cur.getColumnIndex(MediaStore.MediaColumns._ID));
                                      pictureUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                                  }
                                  else if (pictureFile.exists())
                                  {
                                      ContentValues values = new ContentValues();
                                      values.put(MediaStore.Images.Media.DATA, picturePath);
                                      pictureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                  }
                                  if (cur != null)
                                  {
                                      cur.close();
                                  }
                                  
                                  if (pictureUri != null)
                                  {
                                      Intent startWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);

                                      startWallpaper.setDataAndType(pictureUri, "image/*");
                                      startWallpaper.putExtra("mimeType", "image/*");
                                      startWallpaper = Intent.createChooser(startWallpaper, getString(R.string.set_as_chooser_title));
                                      // NEW_TASK starts the chooser in its own task.
                                      startWallpaper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                      try {
                                          startActivity(startWallpaper);
                                      } catch(ActivityNotFoundException e) {

                                      // When no activity can take ACTION_ATTACH_DATA, either an
                                      // alert is shown or the wallpaper is set directly from the
                                      // asset stream, as on older platforms.
                                      if (AlertHelper.shouldShowAlert())
                                      {
                                        AlertHelper.showAlert(this);
                                      }
                                      else
                                      {      
                                        try
                                        {
                                           if (asset != "")
                                           {
                                              try
                                              {  
                                                  // Set before setStream for the same reason as the
                                                  // direct path above, and cleared again if opening
                                                  // the asset fails.
                                                  wallpaperPending = true;
                                                  final InputStream newWallpaper = getResources().getAssets().open(asset);

                                                  try
                                                  {
                                                      WallpaperManager.getInstance(this).setStream(newWallpaper);
                                                  }
                                                  finally
                                                  {
                                                      newWallpaper.close();
                                                  }
                                              }

                                              catch (IOException e1)
                                              {
                                                  wallpaperPending = false;
                                                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                              }
                                        }
                                        }
                                        catch (NullPointerException e1)
                                        {
                                        }
                                      }

                                      }
                                  }
                              }
                          }
                          break;
                        }
                        // Else handle as unknown and fall through
                case 2: // Ignoring this case for now
                        break;
                // ----------------------------------------------------------------------------------
                case 3: if (shareEnabled) 
                        {
                           Intent intent = null;

                           if (shareEnabled)
                           {
                              Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                              sendIntent.setType("image/jpeg");

                              String asset = getAssetPath(position);

                              if (asset != "")
                              {
                                  // Sharing hands out a content Uri from the app's asset provider,
                                  // built from the asset path, instead of copying the image. The
                                  // MIME type is always image/jpeg.
                                  Uri imageUri = Uri.parse("content://com.mivorio.dev287814.app309624.provider.FileAssetProvider/"
                                                           + asset);
                                  sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                                  intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                              }
                           }

                           if (intent != null)
                           {
                               startActivity(intent);
                           }
                        }
                        break;
                // ----------------------------------------------------------------------------------
                default: wasSelected = super.onContextItemSelected(item);
                         break;
            }
        }
        else
        {
            wasSelected = super.onContextItemSelected(item);
        }

        return wasSelected;   
    }
    
    // --------------------------------------------------------------------------------------------
    /**
     *  During initial setup, plug in the details.
     *
     *  @param savedInstanceState - the ui state of a previous activity instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.photo_index_gallery30140);

        // The receiver is registered here and unregistered in onDestroy. The two must stay paired,
        // or the receiver leaks or is unregistered twice.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        // The theme index is resolved only once per instance; onStart reapplies it each time.
        if (themeIndex == -1)
        {
            themeIndex = ActionBarHelper.getThemeId(this);
        }
        
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
           ActionBarHelper.configure(actionBar, false, helper.resolve(this, "classic"));
           ActionBarHelper.applyTheme(actionBar, themeIndex);
        }

        // Initialize the grid view
        GridView gridView = (GridView) findViewById(R.id.gridview);

        if (gridView != null)
        {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // The cell size is a third of the shorter screen side. On a 480x800 portrait screen
            // this gives min(160, 266) = 160.
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Whole columns of the first cell size. On a 480-wide screen, 480 / 160 = 3.
            numColumns = display.getWidth() / itemSize;

            // A partial column rounds up. On an 854x480 landscape screen the cell is 160 and 854 /
            // 160 = 5, but 5.34 is larger, so there are 6 columns.
            if (numColumns < ((double) display.getWidth() / itemSize))
            {
                numColumns++;
            }
            
            // The cell is shrunk to fit the final column count, minus 4 pixels. For 480 wide with
            // 3 columns this is 156; for 854 wide with 6 columns it is 138. getView reads this
            // value, so it must be set before the adapter below is created.
            itemSize = display.getWidth() / numColumns - 4;

            
                            
            adapter = new GridAdapter(this);
            gridView.setNumColumns(numColumns);
            gridView.setAdapter(adapter);
            // The context menu is only attached when at least one of its actions is offered.
            if (wallpaperEnabled || shareEnabled)
            {
               registerForContextMenu(gridView);
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
            {
                @Override
                public final void onItemClick(AdapterView parent, View v, int position, long id)
                {
                   try 
                      {   
                        Class content;
                        // The content activity is loaded by name. If the class is absent, the tap
                        // does nothing.
                        content = Class.forName("com.mivorio.dev287814.app309624.Gallery30140_Content");
                        Intent intent = new Intent(Gallery30140.this, content);
                        // CLEAR_TOP brings back an existing content activity in this task instead
                        // of stacking another. The tapped grid position travels as
                        // "index_position".
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("index_position", position);
                        startActivity(intent);
                     }

                   catch (ClassNotFoundException e)
                     {
                     }
                }
            });
        }

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

        AdManager.showBanner(this, contentLayout);

        AnalyticsHelper.trackActivity(this);       
        
    }

    // --------------------------------------------------------------------------------------------
    /**
     *  Run time initialization of the context menu.
     *
     *  @param menu - the menu that is being selected
     *  @param v - the view that sourced the menu
     *  @param menuInfo - any info associated with the menu
     */
    @Override 
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
       super.onCreateContextMenu(menu, v, menuInfo);
       menu.setHeaderTitle(R.string.photo_context_menu_title);

       // The cast holds because only the grid view is registered for this context menu.
       AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

       // Set up the context menus based on the enabled features
       if (wallpaperEnabled)
       {
          // The group id selects the action in onContextItemSelected, and the grid position
          // becomes the item id. Both numbering schemes must stay in step with that method.
          menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
       }
       if (shareEnabled)
       {
          menu.add(3, info.position, 0, R.string.photo_context_menu_share);
       }
    } 

    // --------------------------------------------------------------------------------------------
    /**
     * Run time initialization of the "managed dialog".
     *
     * @param id - the identifier for the dialog type
     * 
     * @return Dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog;

        switch(id) 
        {
            // ----------------------------------------------------------------------------------
            // Create the "About" dialog
            case 0:
                dialog = AboutDialogs.createDialog(this);
                break;
            // ----------------------------------------------------------------------------------
            default: dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Run time initialization of the options menu.
     *
     * @param menu - the options menu to inflate
     * 
     * @return boolean - results of onCreateOptionsMenu() on the super class
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        MenuInflater inflater = getSupportMenuInflater();

	if (inflater != null)
        {
            inflater.inflate(R.menu.default_options_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Orderly termination of services and activities originating from this activity.
     */
    @Override
    public void onDestroy() 
    {
	AdManager.onActivityPaused(this);
       
	super.onDestroy();

        // The receiver registered in onCreate is released here.
        unregisterReceiver(wallpaperReceiver);
    }

    // --------------------------------------------------------------------------------------------
    /**
     *  Handle a specific option item selection.
     *
     * @param item - the menu item that was selected
     * 
     * @return boolean - true if the item was handled
     */
    @Override
    public boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) 
    {
       return (ActionBarHelper.handleOptionsItem(this, item)) ||
               super.onOptionsItemSelected(item);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Notifies the ad manager, followed by onPause() standard processing.
     */
    @Override
    protected void onPause() 
    {
	AdManager.onActivityPaused(this);

	super.onPause();
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Run time preparation of "managed dialogs"; no changes are required.
     *
     * @param id - the identifier for the dialog type
     * @param dialog - the dialog to initialize
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) 
    {
        super.onPrepareDialog(id, dialog);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * onResume() standard processing followed by reporting that the activity has now resumed.
     */
    @Override
    protected void onResume() 
    {
	super.onResume();

	AdManager.onActivityResumed(this);	
    }

    // --------------------------------------------------------------------------------------------
    /**
     * onStart() standard processing followed by trapping this event for display of interstitial ad.
     */
    @Override
    protected void onStart() 
    {
	super.onStart();
		
	AdManager.onStart();
	AdManager.onActivityStarted(this);
        AdManager.showInterstitial(this);

        // Set the ActionBar theme
        ActionBarHelper.applyTheme(getSupportActionBar(), themeIndex); 
    }

    // --------------------------------------------------------------------------------------------
    /**
     * onStop() standard processing followed by notifying that the activity has now been stopped.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

	AdManager.onStop();
    }

    // --------------------------------------------------------------------------------------------
    /**
     *  Adapter for the gridview that shows the tiled images.
     */
    public final class GridAdapter extends BaseAdapter 
    {
        // ----------------------------------------------------------------------------------------
        // Members
        // ----------------------------------------------------------------------------------------

        /**
         * The ImageLoader that will be responsible for handling the actual loading of an image
         * resource.
         */
        private ImageLoader imageLoader = null;

        /*
         *  Index data buffer for obtaining filenames.
         */
        int photoIndexResId = R.array.Gallery30140_photo_index_files;

        /*
         *  Retrieve an instance to the resources for this context.
         */
        Resources resources = getResources();

        /**
         * The index file list is read once, when the adapter is built. Its length fixes the number
         * of grid cells.
         */
        String [] photoIndexFiles = resources.getStringArray(photoIndexResId);

        private Context context;
        private final LayoutInflater inflater;

        // ----------------------------------------------------------------------------------------
        // Constructor
        // ----------------------------------------------------------------------------------------
        /**
         *  Some initialization.
         *
         *  @param  appCtx - the associated activity context to operate under.
         */
        public GridAdapter(Context appCtx) 
        {        
            context = appCtx;
            inflater = LayoutInflater.from(appCtx);
            imageLoader = ImageLoader.create(appCtx);
        }

        // ----------------------------------------------------------------------------------------
        // Event Handlers
        // ----------------------------------------------------------------------------------------
        // @See android.widget.Adapter.getCount()
        @Override
        public final int getCount() 
        {
            return photoIndexFiles.length;
        }

        // ----------------------------------------------------------------------------------------
        // @See android.widget.Adapter.getItem(int)
        @Override
        public final Object getItem(int position) 
        {
            return null;
        }

        // ----------------------------------------------------------------------------------------
        // @See android.widget.Adapter.getItemId(int)
        @Override
        public final long getItemId(int position) 
        {
            // The id is just the position; getItem returns no data object.
            return position;
        }

        // ----------------------------------------------------------------------------------------
        // @See android.widget.Adapter.getView(int, View, ViewGroup)
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) 
        {
            View retVal = null;

            if (position >= 0)
            {
               // A holder is only created when a new view is inflated. Recycled views keep the
               // holder and thumbnail size they were given then.
               if (convertView == null)
               {
                   if (inflater != null)
                   {
                       retVal = inflater.inflate(R.layout.index_grid_entry, parent, false);
                   }

                   if (retVal != null)
                   {
                       ThumbnailHolder holder = new ThumbnailHolder();

                       holder.thumbnail = (ImageView) retVal.findViewById(R.id.thumbnail);
                       // Every thumbnail is a square of the itemSize computed in onCreate.
                       holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));

                       retVal.setTag(holder);
                   }
               }
               else 
               { 
                  retVal = convertView; 
               }

               if (retVal != null)
               {
                  ThumbnailHolder holder = (ThumbnailHolder) retVal.getTag();

                  if (holder != null && holder.thumbnail != null)
                  { 
                     String assetPath = "Gallery30140/gallery_309624_287814_30140/" + photoIndexFiles[position];

                     // Callback for an image that is loaded later
                     ImageViewTagCallback callback = new ImageViewTagCallback(holder.thumbnail, assetPath);

                     // The tag records which asset this view is currently waiting for. A recycled
                     // view therefore carries the path of its newest position.
                     holder.thumbnail.setTag(assetPath);

                     BitmapDrawable thumbnail = imageLoader.load(assetPath, callback);

                     // An image returned at once is shown right away, and the pending-path tag is
                     // cleared.
                     if (thumbnail != null)
                     {
                           holder.thumbnail.setImageDrawable(thumbnail);
                           holder.thumbnail.setTag(null);
                     }
                  }
               }
            }

            return retVal;
        }
    }

    // --------------------------------------------------------------------------------------------
    /**
     *  Static class holds the thumbnail view of a grid entry.
     */
    static final class ThumbnailHolder 
    {
        // ----------------------------------------------------------------------------------------
        // Fields
        // ----------------------------------------------------------------------------------------

        ImageView thumbnail;

        // ----------------------------------------------------------------------------------------
        // Constructor
        // ----------------------------------------------------------------------------------------
        /**
         * Class constructor.
         */
        ThumbnailHolder( ) 
        {
            thumbnail = null;
        }
    }

    // --------------------------------------------------------------------------------------------
    /**
     *  This class is the broadcast receiver for completion of the wallpaper operation.
     */
    private final class WallpaperReceiver extends BroadcastReceiver
    {
       // --------------------------------------------------------------------------------------------
       /**
        *  Receive the wallpaper change completed message.
        *
        * @param context - the context of the message
        * @param intent - the event data associated with the message
        */
       @Override
       public final void onReceive(Context context, Intent intent) 
       {
           // Only a wallpaper change started by this activity produces the toast; other wallpaper
           // changes are ignored. The flag is cleared so each change is reported once.
           if (wallpaperPending)
           {
              Toast.makeText(context, R.string.wallpaper_set_successfully , Toast.LENGTH_LONG).show();
              wallpaperPending = false;
           }
       }
    }
}
