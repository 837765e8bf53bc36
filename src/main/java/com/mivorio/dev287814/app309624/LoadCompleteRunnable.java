package com.mivorio.dev287814.app309624;

import android.graphics.drawable.BitmapDrawable;

/**
 * Posted to the loader's handler so the callback receives the decoded drawable on that thread. A
 * null callback is skipped.
 */
final class LoadCompleteRunnable
  implements Runnable
{
  final ImageLoader.LoadTask loadTask;
  final ImageLoader.LoadRequest request;
  final BitmapDrawable drawable;

  LoadCompleteRunnable(ImageLoader.LoadTask paramImageLoader$LoadTask, ImageLoader.LoadRequest paramImageLoader$LoadRequest, BitmapDrawable paramBitmapDrawable)
  {
    this.loadTask = paramImageLoader$LoadTask;
    this.request = paramImageLoader$LoadRequest;
    this.drawable = paramBitmapDrawable;
  }

  @Override
  public final void run()
  {
    if (this.request.callback != null)
      this.request.callback.onBitmapLoaded(this.drawable);
  }
}
