/*
 * Interface that adds no members of its own to AdProvider.
 */
package com.mivorio.dev287814.app309624;

public interface AdNetworkProvider extends AdProvider
{
}
