/*
 * Checks after one launch that start-up set the push title and main class, set up crash and
 * analytics reporting, started the ads with the app id, and bound billing.
 */
package com.quavero.game.wordbubbles.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brinedor.push.PushHelpr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startSetsUpPushAnalyticsAdsAndBilling() throws InterruptedException {
        AppHost.connectStore();
        AppHost.launch();

        assertEquals("Wordmania", PushHelpr.s_defaultTitle);
        assertEquals(NativiteActivity.class, PushHelpr.s_mainClass);
        assertEquals(1, AppHost.logs("Fabric").size());
        assertEquals(asList("init YOUR_FLURRY_API_KEY", "setReportLocation false"), AppHost.logs("FlurryAgent"));
        assertEquals("startWithAppId YOUR_CHARTBOOST_APP_ID", AppHost.logs("Chartboost").get(0));
        // One bound connection means the billing client reached the store from connectStore
        // exactly once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
