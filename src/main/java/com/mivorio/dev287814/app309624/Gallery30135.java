/*
 * Shows a grid of bundled asset photos and lets the user open one, use it as wallpaper or share it
 * from a long-press menu. The grid is sized in onCreate and filled by ImageAdapter, which loads
 * thumbnails through an ImageLoader. For wallpaper, the full photo is copied from the assets into
 * the public Pictures folder and registered with MediaStore so a "set as" chooser can act on it.
 * If no app handles that chooser, the asset may be handed straight to WallpaperManager. A
 * broadcast receiver registered in onCreate and removed in onDestroy shows a toast after a
 * wallpaper change this activity started.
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

public class Gallery30135 extends SherlockActivity {

	ImageAdapter imageAdapter;

	/**
	 * Theme id for the action bar; -1 means not yet resolved, and onCreate resolves it once before
	 * onStart reapplies it.
	 */
	int styleId = -1;
	private static ActionBarTheme actionBarHelper = new ActionBarTheme();
	
	private int savedIndex = -1;
	
	/** Set to true if Wallpaper menu will be enabled */
	private boolean canSetWallpaper = !CompatCheck.isWallpaperDisabled();
	
	/** Used to show share menu item */
	private boolean shareEnabled = false;
	
	private boolean wallpaperPending = false; // used to show wallpaper saved toast
	
	// Used for wallpaper set success message
	   
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    
    /**
     * Runs on every ACTION_WALLPAPER_CHANGED broadcast, but shows the toast only when this
     * activity set wallpaperPending. It clears the flag so a later change from another app shows
     * nothing.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, 
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

	
	/**
	 * Side length in pixels of each thumbnail, computed in onCreate and read by
	 * ImageAdapter.getView.
	 */
	private int galleryItemSize = 0;

	private int numGridColumns = 0;

	private Uri saveImageToGallery(int imageIndex, boolean saveAsWallpaper) {
		
		Uri uri = null;
		File file = null;
		
		String photoPath = getPhotoPath(imageIndex); 
		
		if (photoPath != "") {
			uri = Uri.parse(photoPath);
		} 
		
		if (uri != null) {
			String displayName = uri.getLastPathSegment();
			// The extension is everything from the last dot, so "photo_3.png" gives ".png".
			String extension = displayName.substring(displayName.lastIndexOf("."));
			
			// For wallpaper the copy is always named "wallpaper" plus the asset's extension.
			// Otherwise the asset's own file name is kept.
			if (saveAsWallpaper) {
				if (null != displayName && !"".equals(displayName)) {
					displayName = "wallpaper";
					extension = uri.getLastPathSegment().substring(uri.getLastPathSegment().lastIndexOf("."));
				} else {
					displayName = "wallpaper";
					extension = ".jpg";
				}
			} else {
				if (null == displayName || "".equals(displayName)) {
					displayName = "image"; 
					extension = ".jpg";
				} 
			}
			
			File dir = null;
			
			// On API 8 and later the platform gives the public Pictures directory. Older releases
			// build the same "Pictures" path under the external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Audi Car HD Wallpapers");
			} else {
				dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Audi Car HD Wallpapers");
			}
			
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			String absPath = dir.getAbsolutePath();
			if (absPath != null) {
				absPath = uniqueFilePath(absPath, displayName, extension);
			}
			
			if (absPath != null) {
				uri = Uri.parse(absPath);
			} else {
				uri = null;
			}

			// Copy to external storage
			if (uri != null) {
				file = new File(uri.getPath());
			}
			
			if (file != null) {
				try {
					// openFd needs the asset stored uncompressed in the APK. An IOException here
					// is printed and skipped, and the Uri is still returned.
					AssetFileDescriptor descriptor = getResources().getAssets().openFd(photoPath);
					copyStream(descriptor, file);

					// Tell the media scanner about the new file so that it is
					// immediately available to the user.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} 

		return uri;
	}

	/**
	 * Maps a grid position to an asset path from the photo_files array. Positions come from the
	 * thumbnail array, so both arrays must have the same order and length. An empty entry gives
	 * "".
	 */
	private String getPhotoPath(int position) {
		
		String result = "";
		
		String[] photoFiles =  getResources().getStringArray(R.array.Gallery30135_photo_files);

		if (photoFiles[position] != "") {
			result = "Gallery30135/gallery_309624_287814_30135/" + photoFiles[position] ;
		} 

		return result;
		
	}
	
	private static String uniqueFilePath(String basePath, String filename, String extension) {

		String fullPath = null;
		String displayFilename = filename;
		int num = 0;

		File file = new File(basePath, displayFilename + extension);
		while (file.exists()) {
			num += 1;
			displayFilename = filename + num;
			file = new File(basePath, displayFilename + extension);
		}

		// change to uri style path
		fullPath = "file://" + basePath + File.separator + displayFilename + extension;

		return fullPath;
	}


	/**
	 * Streams the asset into the target file through an 8 KB buffer until read returns -1. Both
	 * streams are closed in finally, input first. Any IOException is printed and rethrown to the
	 * caller.
	 */
	private static void copyStream(AssetFileDescriptor descriptor, File save) throws IOException {

		BufferedInputStream bufferedInput = null;
		BufferedOutputStream bufferedOutput = null;
		try {
			byte[] buffer = new byte[8192];
			int size;
			bufferedInput = new BufferedInputStream(descriptor.createInputStream());
			bufferedOutput = new BufferedOutputStream(new FileOutputStream(save));

			while ((size = bufferedInput.read(buffer)) != -1) {
				bufferedOutput.write(buffer, 0, size);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (null != bufferedInput) {
					bufferedInput.close();
				}
				if (null != bufferedOutput) {
					bufferedOutput.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}

	}
	
    @Override
    public void onBackPressed() {
        
        AdManager.onBackPressed(this);
        super.onBackPressed();
    }
	
	/**
	 * Context-menu items carry the grid position as their item id and the action as their group
	 * id: 1 for wallpaper and 3 for share, as added in onCreateContextMenu.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		
		int index = item.getItemId();
		
		if (-1 != index) {
			
			switch (item.getGroupId()){
			case 1:			
				if (canSetWallpaper) {
					// From Gingerbread on, or when AlertHelper asks for it, the photo is saved to
					// disk and offered through a "set as" chooser. Older releases set the asset as
					// wallpaper directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || AlertHelper.useSetAsChooser()) {  // save the wallpaper to disk and offer a "set as" chooser
		    			if (canSetWallpaper) {
		    				String photoPath = getPhotoPath(index);
		    				
		    				if (photoPath != "") {
		    					Uri uri = saveImageToGallery(index, canSetWallpaper);
		    					File file = new File(uri.getPath());
		    					String filePath = file.getAbsolutePath();
		    					Uri viewUri = null;
		    					// ACTION_ATTACH_DATA receivers need a MediaStore content Uri, so
		    					// the saved copy is looked up by its _data path. The scan
		    					// broadcast sent after copying may not have finished yet.
		    					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID},	"_data=? ", new String[] { filePath }, null);
		    					if (cursor != null && cursor.moveToFirst()) {
		    						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
		    						viewUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		    					} else if (file.exists()){
		    						ContentValues values = new ContentValues();
		    						values.put(MediaStore.Images.Media.DATA, filePath);
		    						viewUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		    					}
		    					if (cursor != null) {
		    						cursor.close();
		    					}
		    					
		    					if (viewUri != null) {
		    						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		    						intent.setDataAndType(viewUri, "image/*");
		    						intent.putExtra("mimeType", "image/*");
		    						intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
		    						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    						try {
		    						  startActivity(intent);
		    						} catch (ActivityNotFoundException e) {
		    							// When no app can take the chooser intent, either an alert
		    							// is shown or the code falls back to setting the wallpaper
		    							// straight from the asset.
		    							if (AlertHelper.shouldShowAlert()) {
		    								AlertHelper.showAlert(this);
		    							} else {
		    						        try {
		    						        	if (photoPath != "") {
		    						            	try {
		    						            		// The flag is set before setStream so the
		    						            		// WALLPAPER_CHANGED receiver shows its success
		    						            		// toast. It is reset on failure so no toast follows
		    						            		// a failed attempt.
		    						            		wallpaperPending = true;
		    						            		InputStream stream = getResources().getAssets().open(photoPath);
		    						            		WallpaperManager manager = WallpaperManager.getInstance(this);
		    						            		try {
		    						            			manager.setStream(stream);
		    						            		} finally {
		    						            			stream.close();
		    						            		}
		    						            	} catch (IOException e1) {
		    						                    wallpaperPending = false;
		    						                    Toast.makeText(this, R.string.failed_to_set_wallpaper, 
		    						                            Toast.LENGTH_LONG).show();
		    						                }

		    								}
		    						            
		    						        } catch (NullPointerException e1) {
		    						        }
		    							}
		    						}
		    					} 
		    					
		    				} 		    				
		    			}
					} else {  // before Gingerbread: set the wallpaper directly from the asset
			        	// Pre-Gingerbread path. The asset stream goes to WallpaperManager and is
			        	// closed in finally even if setStream throws.
			        	String photoPath = getPhotoPath(index);
			        	if (photoPath != "") {
			            	try {
			            		wallpaperPending = true;
			            		InputStream stream = getResources().getAssets().open(photoPath);
			            		WallpaperManager manager = WallpaperManager.getInstance(this);
			            		try {
			            			manager.setStream(stream);
			            		} finally {
			            			stream.close();
			            		}
			            	} catch (IOException e) {
			                    wallpaperPending = false;
			                    Toast.makeText(this, R.string.failed_to_set_wallpaper, 
			                            Toast.LENGTH_LONG).show();
			                }

					}
					}
				}
				result = true;
				break;
				
			case 2:
				break;
				
			case 3:
				// Share Picture selected
				if (shareEnabled) {
					Intent intent = null;
					
					if (shareEnabled) {
						intent = new Intent(android.content.Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						
						String filePath = getPhotoPath(index);
						if (filePath != "") {
							// The share Uri is the content provider authority followed by the same
							// asset path getPhotoPath builds, sent as EXTRA_STREAM with type
							// image/jpeg.
							Uri fileUri = Uri.parse("content://com.mivorio.dev287814.app309624.provider.FileAssetProvider/" + filePath);
							
							intent.putExtra(Intent.EXTRA_STREAM, fileUri);
							
							intent = Intent.createChooser(intent, getString(R.string.share_using));
						}
					}
					
					if (null != intent) {
						startActivity(intent);
					}
				}
				result = true;
				break;
				
			default:
				result = super.onContextItemSelected(item);
				break;
			}
		} else {
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_index_gallery30135);
        
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        
        if (styleId == -1) {
        	styleId = ActionBarHelper.getThemeId(this);
        }
        
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
        	ActionBarHelper.configure(actionBar, false, actionBarHelper.resolve(this, "classic"));
        	ActionBarHelper.applyTheme(actionBar, styleId);
        }
        
        GridView gridview = (GridView) findViewById(R.id.gridview);
        if (gridview != null) {
	    	WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
	    	Display display = wm.getDefaultDisplay();
	    	// Sizing example, 720×1280 display: min(240, 426) = 240, 720/240 = 3 columns, and
	    	// 720/3 - 4 = 236 px per item.
	    	galleryItemSize = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
	    	// Calculate numColumns with 4 pixel padding between them
	    	numGridColumns = display.getWidth() / galleryItemSize;
	    	// Integer division rounds down, so one column is added when the width does not divide
	    	// evenly. For a 1280×720 display, the item is min(426, 240) = 240, giving 1280/240 =
	    	// 5. Since 5 < 5.33 there are 6 columns, and the item becomes 1280/6 - 4 = 209 px.
	    	if (numGridColumns < ((double)display.getWidth() / galleryItemSize)) {
	    		numGridColumns++;
	    	}
	    	// Removes 4 px from each cell to leave room for the spacing between columns.
	    	galleryItemSize = (display.getWidth() / numGridColumns) - 4;
	    	
	        imageAdapter = new ImageAdapter(this);
	        gridview.setNumColumns(numGridColumns);
	        gridview.setAdapter(imageAdapter);

	        // Long-press menus are registered only when at least one menu action is enabled.
	        if (canSetWallpaper || shareEnabled) {
	        	registerForContextMenu(gridview);
	        }
	        
	        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	try {
	                    // The detail activity is looked up by name and gets the tapped position as
	                    // "index_position". If the class is not found, the tap does nothing.
	                    Class<?> javaClass = Class.forName("com.mivorio.dev287814.app309624.Gallery30135_Content");
	                    Intent i = new Intent(Gallery30135.this, javaClass);
	                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                    i.putExtra("index_position", position);
	                    startActivity(i);
	                } catch (ClassNotFoundException e) {
	                }
	            }
	        });
        }

	    AdManager.showBanner(this, (LinearLayout)findViewById(R.id.contentLayout));
        
        AnalyticsHelper.trackActivity(this);
    }
	
	/* Creates the menu items */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		if (canSetWallpaper) {
			// Each menu item's id is the long-pressed grid position, which onContextItemSelected
			// reads back as the photo index.
			menu.add(1, info.position , 0, R.string.photo_context_menu_wallpaper);
		};

		if (shareEnabled) {
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
		}

	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
        // Dialog id 0 is the about dialog. Any other id goes to the superclass.
        case 0: dialog = AboutDialogs.createDialog(this);
                break;
        default:
                dialog = super.onCreateDialog(id);
                break;
		}
		return dialog;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater menuInflater = getSupportMenuInflater();
	    if (null != menuInflater) {
	        menuInflater.inflate(R.menu.default_options_menu, menu);
	    }
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
	    AdManager.onActivityPaused(this);

	    super.onDestroy();
	    
	    unregisterReceiver(wallpaperReceiver); 
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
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
		AdManager.showInterstitial(this);
		
		ActionBar actionBar = getSupportActionBar();
		// Reapplies the theme resolved in onCreate each time the activity becomes visible.
		ActionBarHelper.applyTheme(actionBar, styleId);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		AdManager.onStop();
	}
	
    /**
     * Keeps the looked-up thumbnail ImageView on a recycled grid cell so getView does not search
     * for it again.
     */
    static final class ThumbnailHolder {
        ImageView thumbnail = null;
    }

	/**
	 * Fills the grid from the photo_index_files array. Its length sets the item count, and each
	 * entry names a thumbnail asset in the gallery folder.
	 */
	public final class ImageAdapter extends BaseAdapter {
		int photoIndexArrayId = R.array.Gallery30135_photo_index_files;

		// Storage for thumbnails
	    private ImageLoader bitmapCache = null;
		
	    String[] photoIndexFiles;
	    
		Resources res = getResources();

		private final LayoutInflater inflater;
		private Context thisContext;

        public ImageAdapter(Context c) {
			super();
			
			thisContext = c;
			// The thumbnail names are read once here, so the count stays fixed for the adapter's
			// lifetime.
			photoIndexFiles = res.getStringArray(photoIndexArrayId);
			
			inflater = LayoutInflater.from(thisContext);
			
			// Create ImageLoader for thumbnail storage
	        bitmapCache = ImageLoader.create(thisContext);
		}
        
		public final int getCount() {
			return photoIndexFiles.length;
		}

		/**
		 * No item object is exposed. Clicks and menus use the position, which getItemId also
		 * returns.
		 */
		public final Object getItem(int position) {
			return null;
		}

		public final long getItemId(int position) {
			return position;
		}

		/**
		 * New cells are inflated and sized to galleryItemSize, then get a ThumbnailHolder tag.
		 * Recycled cells reuse theirs. A negative position, or a failed inflation, returns null.
		 */
		public final View getView(int position, View convertView, ViewGroup parent) {
			View viewToBeReturnedView = null;
			
			if (position >= 0) {

				if (convertView == null) {
					if (inflater != null) {
						viewToBeReturnedView = inflater.inflate(R.layout.index_grid_entry, parent, false);
						if (viewToBeReturnedView != null) {
				            ThumbnailHolder holder = new ThumbnailHolder();
				            holder.thumbnail = (ImageView) viewToBeReturnedView.findViewById(R.id.thumbnail);
				            
				    		holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(galleryItemSize, galleryItemSize));

				    		viewToBeReturnedView.setTag(holder);
						}
					}
					
				} else {
					viewToBeReturnedView = convertView;
				}
				
				if (viewToBeReturnedView != null) {
		            ThumbnailHolder holder = (ThumbnailHolder) viewToBeReturnedView.getTag();
		            
		            if ((holder != null) && (holder.thumbnail != null)) {
		                String thumbnailPath = "Gallery30135/gallery_309624_287814_30135/" + photoIndexFiles[position];
		                
		                ImageViewTagCallback callback = new ImageViewTagCallback(holder.thumbnail, thumbnailPath);
		                // The ImageView is tagged with the path it is waiting for, and the
		                // callback is built with the same path.
		                holder.thumbnail.setTag(thumbnailPath);
		                
		                BitmapDrawable drawable = bitmapCache.load(thumbnailPath, callback);

		                // A drawable already in the cache is shown at once, and the tag is
		                // cleared. Otherwise the tag stays set to the path.
		                if (drawable != null) {
		                    holder.thumbnail.setImageDrawable(drawable);
		                    holder.thumbnail.setTag(null);
		                } 
		            }
				}
			}
			
			return viewToBeReturnedView;
		}
	}

}
