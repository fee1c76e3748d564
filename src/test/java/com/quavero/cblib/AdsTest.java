/*
 * Exercises the ad helper inside a launched activity: which places are cached at start, how cached
 * interstitial and more-apps ads show once, how the in-play banner is added to the content view,
 * and how the back key and exit view behave. Each test binds the fake billing store and launches
 * the activity through AppHost. It then reads results from the CBAd and CBInPlay log tags and from
 * views in the activity. Because the helper's state outlives an activity, every test ends by
 * closing what it left open.
 */
package com.quavero.cblib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavero.game.wordbubbles.activity.AppHost;
import com.quavero.game.wordbubbles.activity.NativiteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private NativiteActivity activity;
    private ChartboostUtil ads;

    @Before
    public void start() throws InterruptedException {
        // The store must be bound first, because launch waits up to 8 s for the engine's first
        // call, which comes from billing.
        AppHost.connectStore();
        activity = AppHost.launch();
        ads = ChartboostUtil.getInstance(activity);
    }

    // the ads keep their state across activities: close what a test left showing
    @After
    public void closeAds() {
        ads.onBackPressed(activity);
        ads.showExit(null, null);
    }

    @Test
    public void initCachesTheFivePlaces() {
        assertTrue(AppHost.logs("CBAd").containsAll(asList("Interstitial cached at Startup",
                "Interstitial cached at GameOver", "In Play loaded at GameStart", "In Play loaded at Exit",
                "More Apps cached at Default")));
    }

    @Test
    public void cachedAdsShowOnceAndOtherPlacesFail() {
        // A cached ad is used up by its first show, so the second show at Startup logs
        // NO_AD_FOUND; Exit was never cached for more apps and fails the same way.
        ads.showInterstitialAd(ChartboostUtil.LOCATION_STARTUP);
        ads.showInterstitialAd(ChartboostUtil.LOCATION_STARTUP);
        ads.showMoreAppsAd(ChartboostUtil.LOCATION_DEFAULT);
        ads.showMoreAppsAd(ChartboostUtil.LOCATION_EXIT);

        assertTrue(AppHost.logs("CBAd").containsAll(asList("Interstitial displayed at Startup",
                "Interstitial failed to load at Startup with error: NO_AD_FOUND", "More Apps displayed at Default",
                "More Apps failed to load at Exit with error: NO_AD_FOUND")));
    }

    @Test
    public void bannerShowsTheInPlayAdAtTheBottom() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Showing twice still adds only one child to the content view, while the in-play log gets
        // one show per call.
        ads.showBannerAd(ChartboostUtil.LOCATION_GAME_START);
        ads.showBannerAd(ChartboostUtil.LOCATION_GAME_START);

        assertEquals(1, content.getChildCount());
        View banner = content.getChildAt(0);
        assertEquals("App at GameStart", ((TextView) banner.findViewById(R.id.inPlayTitle)).getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.performClick();
        assertEquals(asList("show GameStart", "show GameStart", "click GameStart"), AppHost.logs("CBInPlay"));

        ads.removeBannerAd();
        assertEquals(0, content.getChildCount());
        // After removal nothing is added for GameOver, whose in-play ad was not loaded at start;
        // only GameStart and Exit were.
        ads.showBannerAd(ChartboostUtil.LOCATION_GAME_OVER);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void backClosesAShowingAdElseTogglesTheExitView() {
        ads.showInterstitialAd(ChartboostUtil.LOCATION_GAME_OVER);
        // The first back closes the interstitial and leaves no exit view. The next two backs open
        // the view and then remove it, with exit_yes marking whether it is shown.
        activity.onBackPressed();
        assertTrue(AppHost.logs("CBAd").contains("Interstitial closed at GameOver"));
        assertNull(activity.findViewById(R.id.exit_yes));

        activity.onBackPressed();
        assertNotNull(activity.findViewById(R.id.exit_yes));
        activity.onBackPressed();
        assertNull(activity.findViewById(R.id.exit_yes));
    }

    @Test
    public void exitViewShowsItsInPlayPartOnlyWhenAnAdIsReady() {
        // Startup has no in-play ad loaded, so the exit view hides its in-play part; exit_no
        // closes that view before the Exit place is tried.
        ads.showExit(ChartboostUtil.LOCATION_STARTUP, null);
        assertEquals(View.GONE, activity.findViewById(R.id.exit_inpay_layout).getVisibility());
        activity.findViewById(R.id.exit_no).performClick();

        ads.showExit(ChartboostUtil.LOCATION_EXIT, null);
        View inPlay = activity.findViewById(R.id.exit_inpay_layout);
        assertEquals(View.VISIBLE, inPlay.getVisibility());
        activity.findViewById(R.id.exit_inpay_icon).performClick();
        assertEquals(asList("show Exit", "click Exit"), AppHost.logs("CBInPlay"));
        activity.findViewById(R.id.exit_inpay_close).performClick();
        assertEquals(View.GONE, inPlay.getVisibility());
        // The more-apps button shows the ad cached at Default, not one at the exit place.
        activity.findViewById(R.id.exit_more_apps).performClick();
        assertTrue(AppHost.logs("CBAd").contains("More Apps displayed at Default"));
    }

    @Test
    public void exitViewNoCancelsAndYesFinishesTheApp() {
        final List<String> told = new ArrayList<>();
        CBAd.ExitListener listener = new CBAd.ExitListener() {
            @Override
            public void onExit() {
                told.add("exit");
            }

            @Override
            public void onCancel() {
                told.add("cancel");
            }
        };
        ads.showExit(ChartboostUtil.LOCATION_EXIT, listener);
        activity.findViewById(R.id.exit_no).performClick();
        assertNull(activity.findViewById(R.id.exit_no));

        ads.showExit(ChartboostUtil.LOCATION_EXIT, listener);
        // The replaced security manager turns the System.exit behind yes into a SecurityException
        // carrying the status, so the test process survives. checkPermission is emptied so that
        // setting the manager back to null is allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.findViewById(R.id.exit_yes).performClick();
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Yes finishes the activity and tells the listener exit, after the earlier no told it
        // cancel.
        assertTrue(activity.isFinishing());
        assertEquals(asList("cancel", "exit"), told);
    }
}
