/*
 * Static entry point that passes activity lifecycle events on to the interstitial, tracker, banner
 * and fallback components, and lets callers show a banner or an interstitial. The four components
 * are created when the class is initialized and are shared by every call. Each show method returns
 * false when its controller has nothing to show; otherwise it returns the result of that ad's own
 * show.
 */
package com.mivorio.dev287814.app309624;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdManager
{
    static void init()
    {
        interstitialController.init();
        trackerController.init();
        bannerController.init();
        fallbackManager.init();
    }

    static void onActivityCreated(Activity paramActivity)
    {
        interstitialController.onActivityCreated(paramActivity);
        trackerController.onActivityCreated(paramActivity);
    }

    /**
     * Shows the current banner with direction NONE, so the view stays in place with no slide-out
     * animation.
     */
    public static boolean showBanner(Activity paramActivity, ViewGroup paramViewGroup)
    {
        bannerController.prepare();
        return showBanner(paramActivity, paramViewGroup, ViewUtils.AnimationDirection.NONE);
    }

    public static boolean showBanner(Activity paramActivity, ViewGroup paramViewGroup, ViewUtils.AnimationDirection paramAnimationDirection)
    {
        boolean shown = false;
        bannerController.prepare();
        // A null network means the banner controller has nothing to show, and the method returns
        // false without touching the container.
        BaseAdNetwork localBaseAdNetwork = bannerController.getCurrentNetwork();
        if (localBaseAdNetwork != null)
        {
            shown = localBaseAdNetwork.show(paramActivity, paramViewGroup, paramAnimationDirection);
        }
        return shown;
    }

    static void onStart()
    {
        fallbackManager.start();
        bannerController.start();
    }

    /**
     * FallbackManager.onCreate runs first and forwards the activity to each fallback network
     * already created. The controllers' started hooks run after it.
     */
    static void onActivityStarted(Activity paramActivity)
    {
        fallbackManager.onCreate(paramActivity);
        bannerController.onActivityStarted(paramActivity);
        interstitialController.onActivityStarted();
        trackerController.onActivityStarted();
    }

    public static void onStop()
    {
        interstitialController.getCurrentAd();
    }

    static void onActivityResumed(Activity paramActivity)
    {
        fallbackManager.onStart(paramActivity);
        bannerController.onActivityResumed(paramActivity);
        interstitialController.onActivityResumed();
        trackerController.onActivityResumed();
    }

    static void onActivityPaused(Activity paramActivity)
    {
        fallbackManager.onResume(paramActivity);
        bannerController.onActivityPaused(paramActivity);
        interstitialController.onActivityPaused();
        trackerController.onActivityPaused();
    }

    static void onBackPressed(Activity paramActivity)
    {
        interstitialController.onBackPressed();
        trackerController.onBackPressed();
    }

    public static boolean showInterstitial(Activity paramActivity)
    {
        // With no current ad the result is false. Otherwise the ad's own show decides, and a
        // NoOpInterstitial always returns false.
        ActivityAd localActivityAd = interstitialController.getCurrentAd();

        boolean shown = false;
        if (localActivityAd != null)
        {
            shown = localActivityAd.show(paramActivity);
        }

        return shown;
    }

	/**
	 * These are created during class initialization, so they exist before any static method runs.
	 * FallbackManager's static methods are reached through this instance.
	 */
	private static InterstitialController interstitialController = new InterstitialController();
	private static TrackerController trackerController = new TrackerController();
	private static BannerController bannerController = new BannerController();
	private static FallbackManager fallbackManager = new FallbackManager();
}
