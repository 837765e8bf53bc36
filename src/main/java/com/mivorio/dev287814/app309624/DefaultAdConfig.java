/*
 * Holds one instance, created on first access to the nested holder class; the private constructor
 * keeps other code from making more.
 */
package com.mivorio.dev287814.app309624;

public final class DefaultAdConfig
{
	  private DefaultAdConfig()
	  {
	  }

	  static final class DefaultAdConfigHolder
	  {
		public static final DefaultAdConfig INSTANCE = new DefaultAdConfig();
	  }
}
