/*
 * Delivers a decoded drawable to a request's callback. LoadTask posts it to the loader's handler
 * so onBitmapLoaded runs on that thread; with a null callback it does nothing.
 */
package com.mivorio.dev287814.app309624;

import android.graphics.drawable.BitmapDrawable;

final class LoadCompleteRunnable
  implements Runnable
{
  final ImageLoader.LoadTask loadTask;
  final ImageLoader.LoadRequest request;
  final BitmapDrawable drawable;

  LoadCompleteRunnable(ImageLoader.LoadTask loadTask, ImageLoader.LoadRequest request, BitmapDrawable drawable)
  {
    this.loadTask = loadTask;
    this.request = request;
    this.drawable = drawable;
  }

  @Override
  public final void run()
  {
    if (this.request.callback != null)
      this.request.callback.onBitmapLoaded(this.drawable);
  }
}
