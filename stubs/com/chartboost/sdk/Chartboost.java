/*
 * Delegate callbacks fire at once inside the cache and show calls, where the SDK sends them later,
 * after loading ads over the network; lifecycle and start calls only log, and startWithAppId never
 * calls didInitialize.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost ad SDK (no ad network here): an ad that was cached at a location can
 * be shown once, caching and showing tell the delegate, and the back key closes a showing ad.
 */
public class Chartboost {
    private static final String TAG = "Chartboost";
    private static ChartboostDelegate delegate;
    // "type location" of each cached ad
    private static final Set<String> cached = new HashSet<>();
    private static String showingType;
    private static String showingLocation;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        Log.i(TAG, "setLoggingLevel " + level);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    // closes the showing ad; false when none shows
    public static boolean onBackPressed() {
        if (showingType == null) {
            return false;
        }
        // Closing here calls only didClose. It never sends the didDismiss callback the SDK also
        // sends, nor didCompleteRewardedVideo for a rewarded video.
        if (showingType.equals("Interstitial")) {
            delegate.didCloseInterstitial(showingLocation);
        } else if (showingType.equals("MoreApps")) {
            delegate.didCloseMoreApps(showingLocation);
        } else {
            delegate.didCloseRewardedVideo(showingLocation);
        }
        showingType = null;
        return true;
    }

    public static void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) {
            cached.add("Interstitial " + location);
            delegate.didCacheInterstitial(location);
        }
    }

    public static void cacheMoreApps(String location) {
        if (delegate.shouldRequestMoreApps(location)) {
            cached.add("MoreApps " + location);
            delegate.didCacheMoreApps(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        cached.add("RewardedVideo " + location);
        delegate.didCacheRewardedVideo(location);
    }

    public static void showInterstitial(String location) {
        if (!cached.contains("Interstitial " + location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            show("Interstitial", location);
            delegate.didDisplayInterstitial(location);
        }
    }

    public static void showMoreApps(String location) {
        if (!cached.contains("MoreApps " + location)) {
            delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayMoreApps(location)) {
            show("MoreApps", location);
            delegate.didDisplayMoreApps(location);
        }
    }

    public static void showRewardedVideo(String location) {
        if (!cached.contains("RewardedVideo " + location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            show("RewardedVideo", location);
            delegate.didDisplayRewardedVideo(location);
        }
    }

    // the cached ad becomes the showing one
    private static void show(String type, String location) {
        cached.remove(type + " " + location);
        showingType = type;
        showingLocation = location;
    }
}
