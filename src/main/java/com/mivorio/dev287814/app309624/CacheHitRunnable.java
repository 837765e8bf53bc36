/*
 * Answers a queued request whose path was already cached. LoadTask posts this runnable to the
 * loader's handler, and when it runs it reads the cache again.
 */
package com.mivorio.dev287814.app309624;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CacheHitRunnable
  implements Runnable
{
  final ImageLoader imageLoader;
  final ImageLoader.LoadRequest request;

  CacheHitRunnable(ImageLoader paramImageLoader, ImageLoader.LoadRequest paramLoadRequest)
  {
    this.imageLoader = paramImageLoader;
    this.request = paramLoadRequest;
  }

  @Override
  public final void run()
  {
    if (this.request.callback != null)
    {
      Bitmap localBitmap = this.imageLoader.cache.get(this.request.path);
      // The callback is skipped if the bitmap was reclaimed between posting and running.
      if (localBitmap != null)
        this.request.callback.onBitmapLoaded(new BitmapDrawable(localBitmap));
    }
  }
}
