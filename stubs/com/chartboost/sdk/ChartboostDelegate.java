/*
 * Declared as an interface, so an implementer must define every callback, whereas in the SDK
 * ChartboostDelegate is an abstract class whose methods have defaults.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK's listener: the callbacks that the app overrides.
 */
public interface ChartboostDelegate {
    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    void didDisplayInterstitial(String location);

    boolean shouldRequestMoreApps(String location);

    boolean shouldDisplayMoreApps(String location);

    void didFailToLoadMoreApps(String location, CBError.CBImpressionError error);

    void didCacheMoreApps(String location);

    void didDismissMoreApps(String location);

    void didCloseMoreApps(String location);

    void didClickMoreApps(String location);

    void didDisplayMoreApps(String location);

    void didFailToRecordClick(String uri, CBError.CBClickError error);

    boolean shouldDisplayRewardedVideo(String location);

    void didCacheRewardedVideo(String location);

    void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

    void didDismissRewardedVideo(String location);

    void didCloseRewardedVideo(String location);

    void didClickRewardedVideo(String location);

    void didCompleteRewardedVideo(String location, int reward);

    void didDisplayRewardedVideo(String location);

    void willDisplayVideo(String location);

    void didCacheInPlay(String location);

    void didFailToLoadInPlay(String location, CBError.CBImpressionError error);

    void didInitialize();
}
