package com.mivorio.dev287814.app309624;

/**
 * Adds no members to AdProvider and serves only as a distinct type.
 */
public interface ScreenHook extends AdProvider
{
	
}
