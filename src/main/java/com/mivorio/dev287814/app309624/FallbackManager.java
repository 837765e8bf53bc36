/*
 * Keeps a set of fallback ad networks and forwards activity lifecycle calls to the ones already
 * created. As the FallbackListener of a network, it can replace a given view with the next
 * fallback network's layout. All state is static, so every instance shares the network fields and
 * the fallback counter. showNextFallback advances currentFallbackIndex and searches from there up
 * to maxFallbackIndex for a network it may use; reset starts the count over. A chosen network is
 * created lazily, linked back to this manager and given the replacement view through onViewReady.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.view.View;

public final class FallbackManager
  implements FallbackListener
{
  /**
   * A compile-time constant that decides the LeadBolt branch in showNextFallback.
   */
  private static final boolean leadBoltEnabled = false;
  private static final boolean flagB = false;
  /**
   * Every network field starts null. The lifecycle methods call a network only once its field is
   * non-null.
   */
  private static FallbackNetworkOne fallbackNetworkOne;
  private static NullViewThree nullViewThree;
  private static NullViewFour nullViewFour;
  private static NoOpNetworkB noOpNetworkB;
  private static NullViewTwo nullViewTwo;
  private static LeadBoltNetwork leadBoltNetwork;
  private static NoOpNetworkA noOpNetworkA;
  private static NoOpNetworkD noOpNetworkD;
  private static FallbackNetworkTwo fallbackNetworkTwo;
  private static NoOpNetworkE noOpNetworkE;
  private static FallbackNetworkThree fallbackNetworkThree;
  private static NoOpNetworkC noOpNetworkC;
  private static FallbackNetworkFour fallbackNetworkFour;
  /**
   * Evaluates to 7 whether leadBoltEnabled is true (max(1, 7)) or false (max(0, 7)). It is the
   * highest index showNextFallback tries.
   */
  private static final int maxFallbackIndex = Math.max(leadBoltEnabled ? 1 : 0, 7);
  /**
   * Advanced by one on each showNextFallback call with a non-null view. reset sets it back to 0.
   */
  private static int currentFallbackIndex = 0;

  /**
   * Forwards the activity to each created network's onCreate in fixed field order. AdManager calls
   * this from its onActivityStarted.
   */
  static void onCreate(Activity paramActivity)
  {
    if (fallbackNetworkOne != null)
      fallbackNetworkOne.onCreate(paramActivity);
    if (nullViewThree != null)
      nullViewThree.onCreate(paramActivity);
    if (nullViewFour != null)
      nullViewFour.onCreate(paramActivity);
    if (noOpNetworkB != null)
      noOpNetworkB.onCreate(paramActivity);
    if (nullViewTwo != null)
      nullViewTwo.onCreate(paramActivity);
    if (leadBoltNetwork != null)
      leadBoltNetwork.onCreate(paramActivity);
    if (noOpNetworkA != null)
      noOpNetworkA.onCreate(paramActivity);
    if (noOpNetworkD != null)
      noOpNetworkD.onCreate(paramActivity);
    if (fallbackNetworkTwo != null)
      fallbackNetworkTwo.onCreate(paramActivity);
    if (noOpNetworkE != null)
      noOpNetworkE.onCreate(paramActivity);
    if (fallbackNetworkThree != null)
      fallbackNetworkThree.onCreate(paramActivity);
    if (noOpNetworkC != null)
      noOpNetworkC.onCreate(paramActivity);
    if (fallbackNetworkFour != null)
      fallbackNetworkFour.onCreate(paramActivity);
  }

  /**
   * No fallback network needs a start call.
   */
  static void start()
  {
  }

  /**
   * Same fixed order as onCreate, calling each network's onStart. AdManager calls this from its
   * onActivityResumed.
   */
  static void onStart(Activity paramActivity)
  {
	if (fallbackNetworkOne != null)
		fallbackNetworkOne.onStart(paramActivity);
    if (nullViewThree != null)
    	nullViewThree.onStart(paramActivity);
    if (nullViewFour != null)
    	nullViewFour.onStart(paramActivity);
    if (noOpNetworkB != null)
    	noOpNetworkB.onStart(paramActivity);
    if (nullViewTwo != null)
    	nullViewTwo.onStart(paramActivity);
    if (leadBoltNetwork != null)
    	leadBoltNetwork.onStart(paramActivity);
    if (noOpNetworkA != null)
    	noOpNetworkA.onStart(paramActivity);
    if (noOpNetworkD != null)
    	noOpNetworkD.onStart(paramActivity);
    if (fallbackNetworkTwo != null)
    	fallbackNetworkTwo.onStart(paramActivity);
    if (noOpNetworkE != null)
    	noOpNetworkE.onStart(paramActivity);
    if (fallbackNetworkThree != null)
    	fallbackNetworkThree.onStart(paramActivity);
    if (noOpNetworkC != null)
    	noOpNetworkC.onStart(paramActivity);
    if (fallbackNetworkFour != null)
    	fallbackNetworkFour.onStart(paramActivity);
  }

  /**
   * Empty. AdManager.init calls it alongside the controllers' init methods.
   */
  static void init()
  {
  }

  /**
   * Calls each created network's onResume in the same order. AdManager calls this from its
   * onActivityPaused.
   */
  static void onResume(Activity paramActivity)
  {
	if (fallbackNetworkOne != null)
		fallbackNetworkOne.onResume(paramActivity);
    if (nullViewThree != null)
    	nullViewThree.onResume(paramActivity);
    if (nullViewFour != null)
    	nullViewFour.onResume(paramActivity);
    if (noOpNetworkB != null)
    	noOpNetworkB.onResume(paramActivity);
    if (nullViewTwo != null)
    	nullViewTwo.onResume(paramActivity);
    if (leadBoltNetwork != null)
    	leadBoltNetwork.onResume(paramActivity);
    if (noOpNetworkA != null)
    	noOpNetworkA.onResume(paramActivity);
    if (noOpNetworkD != null)
    	noOpNetworkD.onResume(paramActivity);
    if (fallbackNetworkTwo != null)
    	fallbackNetworkTwo.onResume(paramActivity);
    if (noOpNetworkE != null)
    	noOpNetworkE.onResume(paramActivity);
    if (fallbackNetworkThree != null)
    	fallbackNetworkThree.onResume(paramActivity);
    if (noOpNetworkC != null)
    	noOpNetworkC.onResume(paramActivity);
    if (fallbackNetworkFour != null)
    	fallbackNetworkFour.onResume(paramActivity);
  }

  /**
   * After this, the next showNextFallback starts its search again from index 1.
   */
  @Override
  public final void reset()
  {
    currentFallbackIndex = 0;
  }

  @Override
  public final void showNextFallback(View paramView)
  {
    // A null view leaves the counter unchanged and does nothing.
    if (paramView != null)
    {
      // The counter advances once per call, before the search, and the search's own steps are not
      // stored back. For example, from 0 the counter becomes 1. With leadBoltEnabled false, the
      // loop then steps index through 2 to 8, stops past maxFallbackIndex 7, and leaves
      // chosenNetwork null.
      int index = 1 + currentFallbackIndex;
      currentFallbackIndex = index;
      BaseAdNetwork chosenNetwork;
      while (true)
      {
        if (index > maxFallbackIndex)
        {
          chosenNetwork = null;
          break;
        }
        // LeadBolt is the only selectable network, and only at its own index
        if (!leadBoltEnabled || index != -1)
        {
          index++;
          continue;
        }
        // Created on first selection and reused afterwards. From then on, the lifecycle forwarding
        // methods include it.
        if (leadBoltNetwork == null)
          leadBoltNetwork = new LeadBoltNetwork();
        chosenNetwork = leadBoltNetwork;
        break;
      }
      if (chosenNetwork != null)
      {
        // Links the network back to this manager and marks it started before its view is built.
        chosenNetwork.fallbackManager = this;
        chosenNetwork.started = true;
      }
      if (chosenNetwork != null)
      {
        // Swaps paramView for the network's layout at the same position in its parent. onViewReady
        // runs only when inflation returned a view.
        View localView = ViewUtils.inflateInPlace(paramView, chosenNetwork.getLayoutId());
        if (localView != null)
          chosenNetwork.onViewReady(localView);
      }
    }
  }
}
