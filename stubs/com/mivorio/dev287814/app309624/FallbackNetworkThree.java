package com.mivorio.dev287814.app309624;

/**
 * Stand-in for an outside fallback ad network, which can't be had here (see FallbackNetworkStandIn).
 */
public final class FallbackNetworkThree extends FallbackNetworkStandIn
{
}
