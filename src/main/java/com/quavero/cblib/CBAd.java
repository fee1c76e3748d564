/*
 * Wraps the Chartboost SDK's static API so callers can start it, cache and show ad impressions by
 * type and location, and build In Play banner and exit-dialog views. init registers the shared
 * delegate, which only logs each SDK callback and returns true from every should-request and
 * should-display question. cacheCBAd and showCBAd map each ImpressionType to the matching SDK
 * call. The two view builders return inflated views that the caller must attach itself. All
 * messages go through addToUILog to Logcat.
 */
package com.quavero.cblib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.InPlay.CBInPlay;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class CBAd {

    /**
     * A single delegate shared by every caller. Each callback writes one log line, and each
     * boolean callback returns true, so this class never stops the SDK from requesting or
     * displaying an impression.
     */
    private static ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public boolean shouldRequestInterstitial(String location) {
            addToUILog("Should request interstitial at " + location + "?");
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            addToUILog("Should display interstitial at " + location + "?");
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            addToUILog("Interstitial cached at " + location);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            addToUILog("Interstitial failed to load at " + location + " with error: " + error.name());
        }

        @Override
        public void didDismissInterstitial(String location) {
            addToUILog("Interstitial dismissed at " + location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            addToUILog("Interstitial closed at " + location);
        }

        @Override
        public void didClickInterstitial(String location) {
            addToUILog("Interstitial clicked at " + location);
        }

        @Override
        public void didDisplayInterstitial(String location) {
            addToUILog("Interstitial displayed at " + location);
        }

        @Override
        public boolean shouldRequestMoreApps(String location) {
            addToUILog("Should request More Apps at " + location + "?");
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            addToUILog("Should display More Apps at " + location + "?");
            return true;
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            addToUILog("More Apps failed to load at " + location + " with error: " + error.name());
        }

        @Override
        public void didCacheMoreApps(String location) {
            addToUILog("More Apps cached at " + location);
        }

        @Override
        public void didDismissMoreApps(String location) {
            addToUILog("More Apps dismissed at " + location);
        }

        @Override
        public void didCloseMoreApps(String location) {
            addToUILog("More Apps closed at " + location);
        }

        @Override
        public void didClickMoreApps(String location) {
            addToUILog("More Apps clicked at " + location);
        }

        @Override
        public void didDisplayMoreApps(String location) {
            addToUILog("More Apps displayed at " + location);
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            addToUILog("Failed to record click " + (uri == null ? "null": uri) + ", error: " + error.name());
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            addToUILog("Should display rewarded video at " + location + "?");
            return true;
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            addToUILog("Did cache rewarded video " + location);
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            addToUILog("Rewarded Video failed to load at " + location + " with error: " + error.name());
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            addToUILog("Rewarded video dismissed at " + location);
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            addToUILog("Rewarded video closed at " + location);
        }

        @Override
        public void didClickRewardedVideo(String location) {
            addToUILog("Rewarded video clicked at " + location);
        }

        // The reward value from the SDK is only logged here and is not credited anywhere in this
        // class.
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            addToUILog("Rewarded video completed at " + location + "for reward: " + reward);
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            addToUILog("Rewarded video displayed at " + location);
        }

        @Override
        public void willDisplayVideo(String location) {
            addToUILog("Will display rewarded video at " + location);
        }

        @Override
        public void didCacheInPlay(String location) {
            addToUILog("In Play loaded at " + location);
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
            addToUILog("In play failed to load at " + location + ", with error: " + error);
        }

        @Override
        public void didInitialize() {
            addToUILog("Chartboost SDK is initialized and ready!");
        }
    };

    /**
     * This field is public and not final, so any caller can change it. ChartboostUtil.showExit
     * passes it as the More Apps location of the exit view.
     */
    public static String DEFAULT_LOCATION = "Default";

    public static void onCreate(Activity activity){
        Chartboost.onCreate(activity);
    }

    /**
     * Starts the SDK with the app credentials, then attaches the logging delegate and turns on
     * full SDK logging. ChartboostUtil.init calls this before it caches any impression.
     */
    public static void init(Activity activity, String appId, String appSignature) {
        Chartboost.startWithAppId(activity, appId, appSignature);
        Chartboost.setDelegate(delegate);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
    }

    /**
     * Asks the SDK to preload one impression of the given type at location. A null type throws
     * NullPointerException at the switch, because switching on a null enum does.
     */
    public static void cacheCBAd(ImpressionType type, String location) {
        switch (type) {
            case INTERSTITIAL:
                Chartboost.cacheInterstitial(location);
                break;
            case REWARDED:
                Chartboost.cacheRewardedVideo(location);
                break;
            case MORE_APPS:
                Chartboost.cacheMoreApps(location);
                break;
            case IN_PLAY:
                CBInPlay.cacheInPlay(location);
                break;
        }
    }

    /**
     * Dispatches to the SDK show call for the type. For IN_PLAY nothing is drawn: the code only
     * checks that an ad is ready and logs its app name. Visible In Play ads come from
     * getCBBannerView or getCBExitView.
     */
    public static void showCBAd(ImpressionType type, String location) {
        switch (type) {
            case INTERSTITIAL:
                Chartboost.showInterstitial(location);
                break;
            case REWARDED:
                Chartboost.showRewardedVideo(location);
                break;
            case MORE_APPS:
                Chartboost.showMoreApps(location);
                break;
            case IN_PLAY:
                final CBInPlay inPlay = CBInPlay.getInPlay(location);
                // The ad counts as ready only when the SDK returned an object and also reports an
                // ad available at this location.
                if (inPlay != null && CBInPlay.hasInPlay(location)) {
                    String inPlayName = inPlay.getAppName();
                    addToUILog("In Play shown at " + location + ", name " + inPlayName);
                } else {
                    addToUILog("In Play was not ready at " + location);
                }
                break;
        }
    }

    /**
     * Builds a banner from a ready In Play ad, using the ad's icon and app name, and a tap
     * anywhere on the banner forwards to inPlay.click(). Returns null when no ad is ready, so
     * callers must check before attaching. The view is inflated without a parent.
     */
    public static View getCBBannerView(final Activity activity, final String location) {
        final CBInPlay inPlay = CBInPlay.getInPlay(location);
        View view = null;
        if (inPlay != null && CBInPlay.hasInPlay(location)) {
            String inPlayName = inPlay.getAppName();
            addToUILog("In Play shown at " + location + ", name " + inPlayName);
            view = activity.getLayoutInflater().inflate(R.layout.cbad_banner, null, false);
            ImageView inPlayIcon = view.findViewById(R.id.inPlayIcon);
            inPlayIcon.setImageBitmap(inPlay.getAppIcon());
            TextView inPlayTitle = view.findViewById(R.id.inPlayTitle);
            inPlayTitle.setText(inPlay.getAppName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inPlay.click();
                    addToUILog("In Play clicked at " + location);
                }
            });
            // show is called as soon as the view is built, before the caller has attached it.
            inPlay.show();
        } else {
            addToUILog("In Play was not ready at " + location);
        }
        return view;
    }

    /**
     * Callback for the exit view's buttons. onCancel runs on the "no" button, and onExit runs on
     * "yes" just before the activity finishes and the process ends.
     */
    public interface ExitListener {
        void onExit();
        void onCancel();
    }

    /**
     * Builds a full exit overlay with an In Play section for inpayLocation, a More Apps button for
     * moreLocation, and yes and no buttons. listener may be null.
     */
    public static View getCBExitView(final Activity activity,
                                     final String inpayLocation,
                                     final String moreLocation,
                                     final ExitListener listener) {
        final View exitView = activity.getLayoutInflater().inflate(R.layout.cbad_exit, null, false);

        // inpay field
        final View inpayLayout = exitView.findViewById(R.id.exit_inpay_layout);
        final CBInPlay inPlay = CBInPlay.getInPlay(inpayLocation);
        // The In Play section is made visible only when an ad is ready. Otherwise its visibility
        // stays as the layout defines it.
        if (inPlay != null && CBInPlay.hasInPlay(inpayLocation)) {
            inpayLayout.setVisibility(View.VISIBLE);
            String inPlayName = inPlay.getAppName();
            addToUILog("In Play shown at " + inpayLocation + ", name " + inPlayName);
            ImageView inPlayIcon = exitView.findViewById(R.id.exit_inpay_icon);
            inPlayIcon.setImageBitmap(inPlay.getAppIcon());
            inPlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inPlay.click();
                    addToUILog("In Play clicked at " + inpayLocation);
                }
            });
            inPlay.show();
        } else {
            addToUILog("In Play was not ready at " + inpayLocation);
        }

        // One listener serves all four buttons and tells them apart by the clicked view's id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // library R ids are not constant, so no switch here
                int id = v.getId();
                if (id == R.id.exit_inpay_close) {
                    // Hides only the In Play section and leaves the rest of the dialog in place.
                    inpayLayout.setVisibility(View.GONE);
                } else if (id == R.id.exit_more_apps) {
                    showCBAd(ImpressionType.MORE_APPS, moreLocation);
                } else if (id == R.id.exit_no) {
                    // Calls onCancel, then removes the overlay from its parent. This needs the
                    // view to be attached, because getParent is used without a check.
                    if (listener != null) {
                        listener.onCancel();
                    }
                    ((ViewGroup) exitView.getParent()).removeView(exitView);
                } else if (id == R.id.exit_yes) {
                    if (listener != null) {
                        listener.onExit();
                    }
                    // onExit runs before finish and System.exit(0) end the process, so the
                    // listener is the last place a caller can react.
                    activity.finish();
                    System.exit(0);
                }
            }
        };

        exitView.findViewById(R.id.exit_inpay_close).setOnClickListener(click);
        exitView.findViewById(R.id.exit_yes).setOnClickListener(click);
        exitView.findViewById(R.id.exit_no).setOnClickListener(click);
        exitView.findViewById(R.id.exit_more_apps).setOnClickListener(click);
        // Passing null still marks the root view clickable, so taps on the overlay background are
        // consumed instead of reaching the views underneath.
        exitView.setOnClickListener(null);

        return exitView;
    }

    /**
     * Writes to Logcat at info level under the tag "CBAd"; nothing appears on screen.
     */
    private static void addToUILog(String message) {
        Log.i("CBAd", message);
    }

    /**
     * Each value has its own case in both cacheCBAd and showCBAd.
     */
    public static enum ImpressionType {
        INTERSTITIAL, REWARDED, MORE_APPS, IN_PLAY
    }
}
