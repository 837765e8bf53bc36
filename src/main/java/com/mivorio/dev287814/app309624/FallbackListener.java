package com.mivorio.dev287814.app309624;

import android.view.View;

/**
 * Told by an ad network when its view fails, so that another network can take its place.
 */
public interface FallbackListener
{
	void reset();

	void showNextFallback(View view);
}
