/*
 * Shows the app's bundled asset images in a grid and lets the user open one, set it as the
 * wallpaper, or share it. onCreate works out square cell sizes from the display and hands them to
 * GalleryAdapter, which loads thumbnails by asset path through ImageLoader; a tap starts the
 * content activity with the grid position. The long-press menu carries the grid position as the
 * item id and the action as the group id. onContextItemSelected then either streams the asset
 * straight into WallpaperManager, or copies it to the public pictures folder, finds or creates its
 * MediaStore row and offers an ACTION_ATTACH_DATA chooser. wallpaperPending is shared with
 * WallpaperReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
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

public class Gallery30139 extends SherlockActivity {

    /**
     * Static, so every instance of this activity uses the same theme resolver; onCreate asks it to
     * resolve the "classic" style.
     */
    private static ActionBarTheme sharedHelper = new ActionBarTheme();

    private int pendingIndex = -1;
    /**
     * -1 means not resolved yet; onCreate fills it once, and onStart reapplies it each time the
     * activity becomes visible.
     */
    int themeId = -1;
    /**
     * Fixed when the activity is constructed; it controls whether the grid gets a context menu,
     * whether the wallpaper entry is added and whether that entry is acted on.
     */
    private boolean wallpaperEnabled = !CompatCheck.isWallpaperDisabled();
    private boolean shareEnabled = false;

	/**
	 * Set just before a setStream call and cleared on IOException or by WallpaperReceiver, so only
	 * wallpaper changes this activity requested produce the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private Uri copyAssetToGallery (int photoIndex, boolean isWallpaper) {
		
		File imgFile = null;
		
		final String assetPath = getAssetPath(photoIndex);
		Uri savedImageUri = null;
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				final String urlPath = assetUri.getLastPathSegment();
				String imageFilename = urlPath;
				// The extension keeps its leading dot, e.g. ".png", so it can be appended directly
				// to a base name.
				String imageFileExtension = urlPath.substring(urlPath.lastIndexOf("."));
				if (isWallpaper) {
					if ((imageFilename == null) || "".equals(imageFilename)) {
						imageFilename = "wallpaper";
						imageFileExtension = ".jpg";
					} else {
						imageFileExtension = imageFilename.substring(imageFilename.lastIndexOf("."));
						imageFilename = "wallpaper";
					}
				} else {
					if ((imageFilename == null) || "".equals(imageFilename)) {
						imageFilename = "image";
						imageFileExtension = ".jpg";
					}
				}
				String destinationFileUri = null;
				String destinationFilePath = null;
				File destinationDirectory = null;
				// From Froyo on the public pictures directory comes from the platform API; older
				// builds assemble the same path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				    destinationDirectory =
					  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Audi Car HD Wallpapers");
				else
				  destinationDirectory =
					new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Audi Car HD Wallpapers" );
				// mkdirs also creates missing parent folders; if creation fails, the copy below
				// throws an IOException that is caught there.
				if (!destinationDirectory.exists())
				  destinationDirectory.mkdirs();
				// Try to find an unused filename
				destinationFilePath = destinationDirectory.getAbsolutePath();
				if (destinationFilePath != null)
				  destinationFileUri = uniqueFilePath(destinationFilePath, imageFilename, imageFileExtension);
				
				if (destinationFileUri != null) {
					savedImageUri = Uri.parse(destinationFileUri);					
					if (savedImageUri != null) {
						imgFile = new File(savedImageUri.getPath());
					}
				} 
				if (imgFile != null) {
					try {
						// AssetManager.openFd only works for assets stored uncompressed in the
						// APK; for a compressed asset it throws an IOException, which ends up in
						// this catch.
						copyAssetToFile(getResources().getAssets().openFd(assetPath), imgFile);						
						// Asks the media scanner to index the new file so it shows up in galleries
						// and in MediaStore.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedImageUri));
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
		}
		return savedImageUri;
	}

    /**
     * Takes the file name at photoIndex from the photo_files array and prefixes the asset folder,
     * or returns an empty string for an empty entry; an index outside the array throws. The grid
     * thumbnails come from the separate photo_index_files array, so the two arrays must line up
     * position by position for a grid cell to reach its full image.
     */
    private String getAssetPath (int photoIndex) {
    	final String baseDirectory = "Gallery30139/gallery_309624_287814_30139/" ;
    	final String[] photoIndexArray = getResources().getStringArray(R.array.Gallery30139_photo_files);
    	String photoPath = "";
    	if (photoIndexArray[photoIndex] != "")
    		photoPath = baseDirectory + photoIndexArray[photoIndex] ;
    	return photoPath;
    }

    /**
     * 
     * Finds an unused file path by appending a counter to the existing filename.
     * 
     * @return file:// URI string of the unused path, including the filename
     */
	private static String uniqueFilePath(String pathName, String baseFileName, String fileExtension) {
		// Example with "wallpaper" and ".jpg": wallpaper.jpg is tried first, then wallpaper1.jpg,
		// wallpaper2.jpg and so on, and the first name that does not exist wins.
		String fileName = baseFileName + fileExtension;
		File fileCheck = new File(pathName, fileName);
		int fileCount = 0;
		while (fileCheck.exists()) {
		  fileCount++;
		  fileName = baseFileName + fileCount + fileExtension;
		  fileCheck = new File(pathName, fileName);
		}
		
		return "file://" + pathName + File.separator + fileName;
	}


    /**
     * 
     * Copies a file from android.AssetManager to a file specified by fileToSave
     * 
     * @param assetFd file descriptor from getResources().getAssets().openFd(path/to/filename)
     * @param fileToSave destination file
     * 
     * @throws IOException if the I/O from the asset to the new file did not complete successfully
     */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File fileToSave) throws IOException {
		BufferedInputStream bufIn = null;
		BufferedOutputStream bufOut = null;
		
		try {
		  // Copies in 8 KB chunks; read returns -1 at end of stream, and only bytesRead bytes are
		  // written each time, so the last partial chunk adds no padding.
		  byte[] byteBuffer = new byte[8 * 1024];
		  int bytesRead = 0;
		  bufIn = new BufferedInputStream(assetFd.createInputStream());
		  bufOut = new BufferedOutputStream(new FileOutputStream(fileToSave));
		  while (-1 != (bytesRead = bufIn.read(byteBuffer))) {
		    bufOut.write(byteBuffer, 0, bytesRead);
		  }
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw(ioe);
		} finally {
			// Closing the buffered output flushes its remaining bytes, so a failure here is
			// rethrown to report a possibly incomplete file.
			try {
				if (bufIn != null)
					bufIn.close();
				if (bufOut != null)
					bufOut.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw(ioe);
			}
					
		}
	}
	/**
	 * ACTION_WALLPAPER_CHANGED arrives for any wallpaper change; the wallpaperPending check limits
	 * the toast to changes started here, and clearing the flag gives one toast per request.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The ad manager sees the back press before the default handling finishes the activity.
		AdManager.onBackPressed(this);
		super.onBackPressed();
	}
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	boolean processedMenuItem = false;
        // onCreateContextMenu stored the grid position as the item id, so this is the photo index;
        // the group id picks the action: 1 is wallpaper, 3 is share.
        final int position = item.getItemId();
    	if (position != -1) {
	        switch (item.getGroupId()) {
	            case 1:
	              processedMenuItem = true;
	              if (wallpaperEnabled) {
	            	  // Before Gingerbread, unless AlertHelper asks for the chooser, the asset
	            	  // stream is written straight to the wallpaper with no copy on disk.
	            	  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !AlertHelper.useSetAsChooser()) {
			              String assetPath = getAssetPath(position);
			              if (assetPath != "")
			              {
			                try {
			                	// Set before setStream so the wallpaper-changed broadcast that
			                	// follows finds it true.
			                	wallpaperPending = true;
				                InputStream imgStream = getResources().getAssets().open(assetPath);
				                try {
				                	WallpaperManager.getInstance(this).setStream(imgStream);
				                } finally {
				                	imgStream.close();
				                }
			              	} catch(final IOException e){
			                	wallpaperPending = false;
			                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			                }
			              }
	            	  } else {
	            		  if (wallpaperEnabled) {
				              String assetPath = getAssetPath(position);
				              if (assetPath != "") {
		            		    // Save asset out to disk, renaming file if a name is already taken as a filename 
		            		    Uri imageUri = copyAssetToGallery(position, wallpaperEnabled);
			                	String savedImageUrl = new File(imageUri.getPath()).getAbsolutePath();
						      	String selection[] = {  MediaStore.Images.Media._ID };  
						      	String entrySelect = MediaStore.Images.Media.DATA + "=? ";  
						      	String entryArgs[] = new String [] {savedImageUrl};
						      	    
						      	imageUri = null;
						      	Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, entrySelect, entryArgs, null);  
							
							    if(cursor != null && cursor.moveToFirst()){  
							        int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);      
							        int id = cursor.getInt(idIndex);  
							        // The content URI is the images collection URI plus the row
							        // id, e.g. id 42 gives .../images/media/42.
							        imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ""+id);  
							    } else {
							    	// The scanner broadcast may not have been handled yet, so when
							    	// no row matches, one is inserted directly for the file if it
							    	// exists.
							    	File imgFile = new  File(savedImageUrl);  
						            if(imgFile.exists()){  
						              ContentValues values = new ContentValues();  
						              values.put(MediaStore.Images.Media.DATA, savedImageUrl);  
						              imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  
						            }  
						        } 
							    if (cursor != null) {
							        cursor.close();
							    }
			                	if (imageUri != null) {
			                	  // ACTION_ATTACH_DATA with an image type offers every app that
			                	  // can use the image, such as a wallpaper setter, in a chooser.
			                	  Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			                	  wallpaperIntent.setDataAndType(imageUri, "image/*");  
			                	  wallpaperIntent.putExtra("mimeType", "image/*");
			                	      
			                	  Intent chooser = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
			                	  chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			                	      
			                	  try{
			                		  startActivity(chooser); 
			                	  } catch (ActivityNotFoundException e) {
					            	  // No app can take the image: AlertHelper either shows its
					            	  // alert or the code falls back to writing the asset stream
					            	  // straight to the wallpaper.
					            	  if (AlertHelper.shouldShowAlert()) {
					            		  AlertHelper.showAlert(this);
					            	  } else {
						                  // Fall back to a simple image-only wallpaper								            		  
								          if (assetPath != "")
								          {
								            try {
								            	wallpaperPending = true;
									            InputStream imgStream = getResources().getAssets().open(assetPath);
									            try {
									            	WallpaperManager.getInstance(this).setStream(imgStream);
									            } finally {
									            	imgStream.close();
									            }
								          	} catch(final IOException ioe){
								            	wallpaperPending = false;
								                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								            } catch (NullPointerException npe) {
								            }
								          }
					            	  }
		                	      }	
		                        }
				              } // end of assetPath != ""
	            		  }
	            	  }
	              } // end if wallpaper enabled
	            	break;                        
	            case 3:
	              processedMenuItem = true;
		            if (shareEnabled) {
		            	sendSharingEmail(position);
		            }
	            	break;
				// Group 2 is marked handled without doing anything; no menu entry created in this
				// class uses group 2.
				case 2:
					processedMenuItem = true;
					break;
	        }
    }
    	// Items from other groups, or with id -1, go to the superclass.
    	if (!processedMenuItem)
    		return super.onContextItemSelected(item);
    	else 
    	  return true;
    }

    GalleryAdapter adapter;
    /**
     * itemSize and columnCount are worked out in onCreate before the adapter exists, and the
     * adapter reads itemSize when it inflates each cell.
     */
    private int itemSize = 0;
    private int columnCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_index_gallery30139);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        
        if (themeId == -1)
          themeId = ActionBarHelper.getThemeId(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          ActionBarHelper.configure(actionBar, false, sharedHelper.resolve(this, "classic"));
          ActionBarHelper.applyTheme(actionBar, themeId);
        }

        GridView gridView = (GridView) findViewById(R.id.gridview);
        if (gridView != null) {

          WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
          Display display = wm.getDefaultDisplay();
          // A cell starts at a third of the shorter screen side, and the column count is rounded
          // up. Example with 1000x700: itemSize = min(333, 233) = 233; 1000/233 = 4, but 4 < 4.29,
          // so there are 5 columns, and the final itemSize is 1000/5 - 4 = 196. With 480x800: 160
          // wide, 3 columns, cells of 156.
          itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
          columnCount = display.getWidth() / itemSize;
          if (columnCount < (double) display.getWidth() / itemSize)
            columnCount++;
          // Subtracting 4 leaves a small gap per column so the cells fit across the width.
          itemSize = display.getWidth() / columnCount - 4;
          
          adapter = new GalleryAdapter(this);
          
          gridView.setNumColumns(columnCount);
          gridView.setAdapter(adapter);
          
          // The context menu is only registered when it would have at least one entry.
          if (wallpaperEnabled || shareEnabled)
            registerForContextMenu(gridView);
          
          gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
              try {
                // The detail activity is loaded by name; if the class is not found, the tap does
                // nothing. CLEAR_TOP reuses an instance already in the back stack, and the tapped
                // position travels as "index_position".
                Class<?> controller = Class.forName("com.mivorio.dev287814.app309624.Gallery30139_Content");
                Intent i = new Intent(Gallery30139.this, controller);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("index_position", position);
                startActivity(i);
              }
              catch (ClassNotFoundException e) {
              }
            }
          });
        }
        final LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
        // The banner is placed inside the contentLayout container.
        AdManager.showBanner(this, layout);

        AnalyticsHelper.trackActivity(this);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // The cast holds because only the GridView is registered for context menus; info.position
        // becomes each entry's item id, which onContextItemSelected reads back.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if (wallpaperEnabled) {
          menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
          menu.add(3, info.position, 0, R.string.photo_context_menu_share);
        }
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Dialog id 0 is the about dialog; other ids go to the default handling.
        switch (id) {
            case 0:
                dialog = AboutDialogs.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu supportMenu) {
        MenuInflater inflater = getSupportMenuInflater();
        if (inflater != null)
            inflater.inflate(R.menu.default_options_menu, supportMenu);

        return super.onCreateOptionsMenu(supportMenu);
    }

    @Override
    public void onDestroy() {
        AdManager.onActivityPaused(this);
        super.onDestroy();
        
        // Unregistering here pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // The helper gets the first chance; the superclass only sees items the helper does not
        // handle.
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);

        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        AdManager.onActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AdManager.onStart();
        AdManager.onActivityStarted(this);
        // An interstitial is requested on every start, including when returning from the detail
        // screen.
        AdManager.showInterstitial(this);

        ActionBar actionBar = getSupportActionBar();
        // The theme resolved in onCreate is reapplied each time the activity comes back to the
        // foreground.
        ActionBarHelper.applyTheme(actionBar, themeId);

    }

    @Override
    protected void onStop() {
        super.onStop();

        AdManager.onStop();
    }
    private void sendSharingEmail (int photoIndex) {
      String assetPath = getAssetPath(photoIndex);
      if (assetPath != "")
      {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);emailIntent.setType("image/jpeg");
        Uri fileUri = Uri.parse("content://com.mivorio.dev287814.app309624.provider.FileAssetProvider/" + assetPath);
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        final Intent chooser = Intent.createChooser(emailIntent, getString(R.string.share_using));  
        startActivity(chooser);      
      }
    }

    /**
     * Stored as each cell's tag so recycled cells can reach their ImageView without findViewById.
     */
    static final class ThumbnailHolder {
	  ImageView thumbnail = null;
    }

    public final class GalleryAdapter extends BaseAdapter {
        private ImageLoader imageLoader = null;
    	/**
    	 * Thumbnails come from this array, which is separate from the full-image array read by
    	 * getAssetPath.
    	 */
    	int photoIndexArrayId = R.array.Gallery30139_photo_index_files;
        Resources resources = getResources();
        String[] fileNames = resources.getStringArray(photoIndexArrayId);
        private final LayoutInflater inflater;
        private Context context;
        
        public GalleryAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

            imageLoader = ImageLoader.create(context);
        }

        @Override
        public int getCount() {
            return fileNames.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is kept; callers use the position, which getItemId returns unchanged.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
          if(position >= 0) {
            if (view == null) {
              if (inflater != null) {
                view = inflater.inflate(R.layout.index_grid_entry, parent, false);
                if(view != null) {
                  ThumbnailHolder holder = new ThumbnailHolder();
    
                  holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                  
                  // Square cells use the itemSize computed in onCreate, which must run before the
                  // adapter creates any cells.
                  holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                  
                  view.setTag(holder);
                }
              }
            }
            if (view != null) {
              final ThumbnailHolder holder = (ThumbnailHolder) view.getTag();
              if(holder != null && holder.thumbnail != null) { 
                final String assetPath = "Gallery30139/gallery_309624_287814_30139/" + fileNames[position] ;
                final ImageViewTagCallback imageCallback = new ImageViewTagCallback(holder.thumbnail, assetPath);
                
                // The asset path is stored as the view's tag and is also given, with the view, to
                // ImageViewTagCallback; when a recycled cell is rebound, the tag is replaced by
                // the newer path.
                holder.thumbnail.setTag(assetPath);
                
                final BitmapDrawable thumbnail = imageLoader.load(assetPath, imageCallback);
                // A non-null result from the loader is shown at once and the view's tag is
                // cleared.
                if(thumbnail != null) {
                  holder.thumbnail.setImageDrawable(thumbnail);
                  holder.thumbnail.setTag(null);
                }
              }
            }
          }
          return view;
        }

    }

}
