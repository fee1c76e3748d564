/*
 * Checks the billing path against a fake store bound to the billing intent. It covers prices
 * reaching the engine at launch, the no-network case, consuming owned purchases, paid and failed
 * buys through onActivityResult, and the five-second timer. It also checks the helpers for
 * response codes, saved purchase flags and result messages. Engine calls are read from the ShopJNI
 * log through AppHost.engineCalls, which waits for them.
 */
package com.quavero.game.wordbubbles.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.vending.billing.InAppBillingStore;
import com.brinedor.inapppay.ConsumeBuy;
import com.quavero.game.adUtils.AppPayState;
import com.quavero.game.util.IabResult;
import com.quavero.game.wordbubbles.manager.InapppayManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String HINTS_10 = AppHost.SKU_PREFIX + "10hints";
    private static final String HINTS_45 = AppHost.SKU_PREFIX + "45hints";
    private static final String HINTS_125 = AppHost.SKU_PREFIX + "125hints";

    private final Context app = RuntimeEnvironment.getApplication();
    private InAppBillingStore store;

    @Before
    public void connectStore() {
        store = AppHost.connectStore();
    }

    @Test
    public void pricesReachTheEngine() throws InterruptedException {
        AppHost.launch();

        // Prices reach the engine as one map from sku to amount and currency, so the store's $0.99
        // with USD arrives as 0.99 USD.
        assertEquals(asList("updateProduces {" + HINTS_10 + "=0.99 USD, " + HINTS_45 + "=2.99 USD, "
                + HINTS_125 + "=4.99 USD, " + AppHost.SKU_PREFIX + "200hints=6.99 USD, "
                + AppHost.SKU_PREFIX + "specialdeal=1.99 USD}"), AppHost.engineCalls(1));
    }

    @Test
    public void withoutNetworkTheMapHeldSoFarIsHandedOn() throws InterruptedException {
        // With no active network the product query is skipped, and the engine still gets one
        // update carrying the empty map held so far.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppHost.launch();

        assertEquals(asList("updateProduces {}"), AppHost.engineCalls(1));
        assertFalse(AppHost.logs("com.brinedor.inapppay.ConsumeBuy").contains("queryProductNews"));
    }

    @Test
    public void ownedPurchasesAreConsumedOnConnect() throws InterruptedException {
        // A purchase the store already owns before launch is consumed once billing connects.
        store.pay(HINTS_45);
        AppHost.launch();

        assertFalse(ownedAfterConsuming(HINTS_45));
    }

    @Test
    public void paidBuyReachesTheEngineWithItsOwnPriceAndIsConsumed() throws InterruptedException {
        NativiteActivity activity = AppHost.launch();
        activity.consumeBuy.buyProduct(HINTS_125);
        // buyProduct launches the purchase screen with request code 1001; the test then delivers
        // its result, carrying the store's paid purchase data.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, store.pay(HINTS_125));

        // Index 1 is read because the price update at launch is the engine's first call.
        assertEquals("buyFinishByIDCompleted " + HINTS_125, AppHost.engineCalls(2).get(1));
        assertTrue(AppHost.logs("FlurryAgent").contains("logEvent BUY_PRICE {USD=4.99}"));
        assertFalse(ownedAfterConsuming(HINTS_125));
    }

    @Test
    public void cancelledOrFailedBuyIsReportedAsFailed() throws InterruptedException {
        NativiteActivity activity = AppHost.launch();
        activity.consumeBuy.buyProduct(HINTS_45);

        // Codes 0 and 1 under RESULT_CANCELED both end as failed. Only code 1, USER_CANCELED, adds
        // a BUY_CASE event, as the log list shows.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 0));
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));

        assertEquals(asList("buyFinishByIDField " + HINTS_45, "buyFinishByIDField " + HINTS_45),
                AppHost.engineCalls(3).subList(1, 3));
        assertEquals(asList("init YOUR_FLURRY_API_KEY", "setReportLocation false",
                "logEvent BUY_CASE {USER_CANCELED=USER_CANCELED}"), AppHost.logs("FlurryAgent"));
    }

    @Test
    public void openTimerRerunsGameStartAfterFiveSeconds() throws InterruptedException {
        NativiteActivity activity = AppHost.launch();
        activity.consumeBuy.openTimer();
        // After four seconds only the launch call has arrived; engineCalls then waits for the
        // timer's second call, due at five seconds.
        Thread.sleep(4000);
        assertEquals(1, AppHost.logs("ShopJNI").size());

        assertEquals(2, AppHost.engineCalls(2).size());
    }

    @Test
    public void responseCodeIsReadFromIntOrLongAndIsOkWhenMissing() {
        ConsumeBuy consumeBuy = new ConsumeBuy();

        // An int or long extra gives its value and a missing code reads as 0, OK; a string extra
        // is not accepted and gives -1.
        assertEquals(7, consumeBuy.getResponseCodeFromIntent(new Intent().putExtra("RESPONSE_CODE", 7)));
        assertEquals(7, consumeBuy.getResponseCodeFromIntent(new Intent().putExtra("RESPONSE_CODE", 7L)));
        assertEquals(0, consumeBuy.getResponseCodeFromIntent(new Intent().putExtra("INAPP_PURCHASE_DATA", "{}")));
        assertEquals(-1, consumeBuy.getResponseCodeFromIntent(new Intent().putExtra("RESPONSE_CODE", "7")));
    }

    @Test
    public void purchaseFlagsAreSavedAndReadBack() {
        InapppayManager manager = InapppayManager.getInstance();
        assertFalse(manager.isBuyedProduct(app));
        manager.saveFirstBuyResult(app, true);
        assertTrue(manager.isBuyedProduct(app));

        assertFalse(AppPayState.getPayIdState(app, HINTS_45));
        AppPayState.setPayIdState(app, HINTS_45, true);
        assertTrue(AppPayState.getPayIdState(app, HINTS_45));
        assertFalse(AppPayState.getPayIdState(app, HINTS_10));
    }

    @Test
    public void billingResultMessageCarriesTheResponseText() {
        // Code 0 is success. A blank message is replaced by the response text alone, otherwise the
        // text is appended as "(response: code:text)". -1005 lies outside 0 to 8, so it reads
        // Unknown.
        assertTrue(new IabResult(0, null).isSuccess());
        assertEquals("0:OK", new IabResult(0, " ").getMessage());

        IabResult owned = new IabResult(7, "Buy failed");
        assertTrue(owned.isFailure());
        assertEquals("Buy failed (response: 7:ITEM_ALREADY_OWNED)", owned.getMessage());
        assertEquals("-1005:Unknown", new IabResult(-1005, null).getMessage());
    }

    // the consuming runs on a thread of its own
    private boolean ownedAfterConsuming(String sku) throws InterruptedException {
        // Polls every 10 ms for up to 500 tries, about 5 s, stopping early once the store no
        // longer owns the sku.
        for (int i = 0; i < 500 && store.owns(sku); i++) {
            Thread.sleep(10);
        }
        return store.owns(sku);
    }
}
