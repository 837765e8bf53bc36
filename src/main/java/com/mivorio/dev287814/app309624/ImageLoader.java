/*
 * Loads bitmaps from the app's assets by path on a background thread. It hands them to callbacks
 * on the thread that created the loader and keeps decoded bitmaps in a cache of soft references.
 * load answers from the cache at once when it can; otherwise it queues a LoadRequest and makes
 * sure a loader thread is running. That thread runs LoadTask, which takes requests one at a time
 * through nextRequest and decodes each with BitmapSampler. It then caches the bitmap and posts the
 * result to the handler. pendingRequests, loaderRunning and loaderThread are touched only under
 * the queue's lock.
 */
package com.mivorio.dev287814.app309624;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader
{
  /**
   * Bound to the Looper of the thread that constructs the loader, so create must run on such a
   * thread, for example the main thread.
   */
  private final Handler handler = new Handler();
  /**
   * One task object is shared by every loader thread. It synchronizes on itself, so an old thread
   * that is still finishing and a newly started one take turns.
   */
  private final LoadTask loaderTask = new LoadTask();
  private final ArrayList<LoadRequest> pendingRequests;
    final BitmapCache cache;
  /**
   * Held weakly so the loader does not keep the Context alive. Once the reference is cleared,
   * queued requests are dropped with no callback.
   */
  private WeakReference<Context> contextRef = null;
  private Thread loaderThread = new Thread(loaderTask);
  /**
   * Guarded by pendingRequests: true from a thread's start until it finds the queue empty.
   */
  private boolean loaderRunning = false;

  private ImageLoader(BitmapCache cache, Context context){
      this.cache = cache;
      pendingRequests = new ArrayList<LoadRequest>();
      this.contextRef = new WeakReference<Context>(context);
  }

  /**
   * Pairs a new loader with a SoftBitmapCache.
   */
  public static ImageLoader create(Context paramContext){
      ImageLoader.SoftBitmapCache cache = new ImageLoader.SoftBitmapCache();
      return new ImageLoader(cache, paramContext);
  }

  /**
   * On a cache hit, returns the drawable directly and does not call the callback. On a miss,
   * returns null; the callback later receives the drawable on the handler's thread, unless opening
   * or decoding the asset fails.
   */
  public final BitmapDrawable load(String path, BitmapCallback callback)
  {
    BitmapDrawable result;
    // A path that is cached but whose soft reference was cleared yields null here and is loaded
    // again.
    Bitmap localBitmap = this.cache.contains(path) ? this.cache.get(path) : null;
    if (localBitmap != null)
      result = new BitmapDrawable(localBitmap);
    else{
      LoadRequest localLoadRequest = new LoadRequest(path, callback);
      // The loader thread ends only under this lock, once it finds the queue empty (nextRequest),
      // so a request added here is either taken by the running thread or starts a new one.
      synchronized (this.pendingRequests)
      {
        this.pendingRequests.add(localLoadRequest);
        // The TERMINATED check also restarts loading when a thread ended without clearing
        // loaderRunning, for example through an uncaught exception.
        if (!this.loaderRunning || this.loaderThread.getState() == Thread.State.TERMINATED)
        {
          this.loaderRunning = true;
          // A Thread can be started only once, so any thread past NEW is replaced by a fresh one
          // running the same task.
          if (this.loaderThread.getState() != Thread.State.NEW)
            this.loaderThread = new Thread(this.loaderTask);
          this.loaderThread.start();
        }
      }
        result = null;
    }

      return result;
  }

  /**
   * Takes the next queued request under the queue's lock. With the queue empty it marks the
   * loader as ended and returns null.
   */
  private LoadRequest nextRequest()
  {
    synchronized (this.pendingRequests)
    {
      if (this.pendingRequests.isEmpty())
      {
        this.loaderRunning = false;
        return null;
      }
      // Requests are served first in, first out, in the order load queued them.
      return this.pendingRequests.remove(0);
    }
  }

  /**
   * Called on the loader handler's thread with each drawable produced from a queued request.
   */
  public static abstract interface BitmapCallback
  {
    public abstract void onBitmapLoaded(BitmapDrawable paramBitmapDrawable);
  }

  protected static abstract interface BitmapCache
  {
    public abstract Bitmap get(String path);

    public abstract void put(String path, Bitmap bitmap);

    public abstract boolean contains(String path);
  }

  protected static final class SoftBitmapCache
    implements ImageLoader.BitmapCache
  {
    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure. The map
     * keeps the key, so contains stays true after its bitmap is reclaimed.
     */
    private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<String, SoftReference<Bitmap>>();

    public SoftBitmapCache()
    {
    }

    @Override
    public final Bitmap get(String path)
    {
      // Expects the path to be present, since callers check contains first. Returns null once the
      // bitmap has been reclaimed.
      return map.get(path).get();
    }

    @Override
    public final void put(String path, Bitmap bitmap)
    {
      SoftReference<Bitmap> localSoftReference = new SoftReference<Bitmap>(bitmap);
      // Replaces any earlier entry for the same path.
      map.put(path, localSoftReference);
    }

    @Override
    public final boolean contains(String path)
    {
      return map.containsKey(path);
    }
  }

  final class LoadTask
    implements Runnable
  {
    private LoadTask()
    {
    }

    // Drains the pending requests, decoding each asset and posting the result to the handler's thread.
    @Override
    public final  void run()
    {
      synchronized (this)
      {
        while (true)
        {
          ImageLoader.LoadRequest localLoadRequest = ImageLoader.this.nextRequest();
          // Null once the queue is empty, which ends this thread.
          if (localLoadRequest == null)
          {
            return;
          }
          // Covers a path decoded after it was queued. For example, two loads of one path made
          // before the first finishes both queue requests, and the second is answered from the
          // cache without reading the asset again.
          if ((ImageLoader.this.cache.contains(localLoadRequest.path)) && (ImageLoader.this.cache.get(localLoadRequest.path) != null))
          {
            CacheHitRunnable localCacheHitRunnable = new CacheHitRunnable(ImageLoader.this, localLoadRequest);
            ImageLoader.this.handler.post(localCacheHitRunnable);
            continue;
          }
          Context context = null;
          if (ImageLoader.this.contextRef != null)
            context = ImageLoader.this.contextRef.get();
          if (context != null)
          {
            try
            {
              // A missing asset throws IOException, which is caught below. The request is then
              // dropped with no callback.
              InputStream localInputStream = context.getResources().getAssets().open(localLoadRequest.path);
              try
              {
                // A null result is skipped: nothing is cached and the callback is not called.
                Bitmap localBitmap = BitmapSampler.decodeSampled(localInputStream);
                if (localBitmap != null)
                {
                  ImageLoader.this.cache.put(localLoadRequest.path, localBitmap);
                  BitmapDrawable localBitmapDrawable = new BitmapDrawable(context.getResources(), localBitmap);
                  // Posted so the callback runs on the handler's thread rather than on the loader
                  // thread.
                  LoadCompleteRunnable loadCompleteRunnable = new LoadCompleteRunnable(this, localLoadRequest, localBitmapDrawable);
                  ImageLoader.this.handler.post(loadCompleteRunnable);
                }
              }
              finally
              {
                // Closed whether or not decoding succeeds. An IOException from close is caught by
                // the outer handler as well.
                localInputStream.close();
              }
            }
            catch (IOException localIOException)
            {
            }
          }
        }
      }
    }
  }

  /**
   * Pairs an asset path with an optional callback. A null callback still loads and caches the
   * bitmap.
   */
  final class LoadRequest
  {
    final String path;
    final ImageLoader.BitmapCallback callback;

    public LoadRequest(String path, ImageLoader.BitmapCallback callback)
    {
        this.path = path;
        this.callback = callback;
    }
  }
}
