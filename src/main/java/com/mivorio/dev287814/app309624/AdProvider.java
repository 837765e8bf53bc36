package com.mivorio.dev287814.app309624;

/**
 * Common type of the ad providers. Nothing calls a member of it, so it declares none.
 */
public interface AdProvider
{
}
