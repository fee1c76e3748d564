package com.quavero.game.wordbubbles.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start: the Play Store with the five products bound to the billing
 * intent, the launch of the activity, and the main looper run until the engine has its calls.
 */
public class AppHost {
    public static final String SKU_PREFIX = "com.quavero.game.wordmania.";

    public static InAppBillingStore connectStore() {
        Application app = RuntimeEnvironment.getApplication();
        // BillingTest expects the engine's price map in this same order.
        InAppBillingStore store = new InAppBillingStore(app)
                .add(SKU_PREFIX + "10hints", "$0.99", "USD")
                .add(SKU_PREFIX + "45hints", "$2.99", "USD")
                .add(SKU_PREFIX + "125hints", "$4.99", "USD")
                .add(SKU_PREFIX + "200hints", "$6.99", "USD")
                .add(SKU_PREFIX + "specialdeal", "$1.99", "USD");
        // Only an intent equal to this one is bound to the store.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    /**
     * Creates, starts and resumes the launcher activity, and waits for the prices to reach the engine.
     */
    public static NativiteActivity launch() throws InterruptedException {
        NativiteActivity activity = Robolectric.buildActivity(NativiteActivity.class).create().start().resume().get();
        // The first engine call is the price update.
        engineCalls(1);
        return activity;
    }

    /**
     * The calls that the engine got, once there are n of them or 8 s have passed.
     */
    public static List<String> engineCalls(int n) throws InterruptedException {
        // Up to 800 rounds of 10 ms, about 8 s. On timeout the calls so far are returned for the
        // caller to check.
        for (int i = 0; i < 800 && ShadowLog.getLogsForTag("ShopJNI").size() < n; i++) {
            Thread.sleep(10);
            // Runs whatever was posted to the main thread in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return logs("ShopJNI");
    }

    /**
     * All messages logged under the tag since the test began, in order.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
