/*
 * Holds one instance, created on first access to the nested holder class; the private constructor
 * keeps other code from creating more.
 */
package com.mivorio.dev287814.app309624;

public final class DefaultBannerConfig
{
	  private DefaultBannerConfig()
	  {
	  }

	  static final class DefaultBannerConfigHolder
	  {
		public static final DefaultBannerConfig INSTANCE = new DefaultBannerConfig();
	  }
}
