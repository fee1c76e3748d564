/*
 * Sets up process-wide services when the app starts and acts as the push library's listener.
 * onCreate stores this instance and its application context in static fields, registers with
 * PushHelpr so PushHelpr delivers the callbacks below, and starts Crashlytics and Flurry with
 * location reporting off. Each getNotification call bumps a shared message counter and schedules a
 * launcher badge update, then returns null. The country-code and logging callbacks only write to
 * logcat, apart from printing the token value when the key is PushHelpr.GCMTOKENTAG.
 */
package com.quavero.game.wordbubbles.application;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.push.PushHelpr;
import com.brinedor.push.PushHelprLisener;
import com.leethink.badger.BadgeUtil;
import com.quavero.game.wordbubbles.activity.NativiteActivity;
import com.quavero.game.wordmania.R;

import io.fabric.sdk.android.Fabric;

public class WordbubbleApplication extends MultiDexApplication implements PushHelprLisener {
    public static final int NOTIFY_ID = 100;
    public static Context context;
    private static final String TAG = "WordbubbleApplication";
    /**
     * Raised once per getNotification call and never reset in this class; the badge shows it as
     * both of its counts.
     */
    public int messageCount = 0;
    private static WordbubbleApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.d(TAG, "onCreate: ");
        // Passes NativiteActivity as the activity for notifications and this object as the
        // listener, so PushHelpr calls back into the methods below.
        PushHelpr.init(this.getApplicationContext(), "Wordmania", NativiteActivity.class, R.drawable.logo, R.drawable.logo, "YOUR_GCM_SENDER_ID", false, this);
        WordbubbleApplication.context = this.getApplicationContext();
        Fabric.with(this, new Crashlytics());

        // init flurry setting
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setReportLocation(false);
    }

    @Override
    public Notification getNotification(Context context, String title, String msg, int notification_id, Bitmap logobitmap) {
        Log.d(TAG, "getNotification");
        this.messageCount++;
        try {
            // update the launcher badge with the current message count
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    BadgeUtil.sendBadgeNotification(null, NOTIFY_ID, WordbubbleApplication.this.getApplicationContext(), messageCount, messageCount);
                }
            }, 3000);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getCountryCode() {
        Log.d(TAG, "getCountryCode");
        return null;
    }

    @Override
    public void logException(Throwable exception) {
        Log.d(TAG, "logException");
    }

    @Override
    public void logFabricEvent(String key) {
        Log.d(TAG, "logFabricEvent");
    }

    @Override
    public void logFabricEvent(String key, String type, String value) {
        Log.d(TAG, "logFabricEvent");
        // equalsIgnoreCase is called on key, so a null key throws here.
        if(key.equalsIgnoreCase(PushHelpr.GCMTOKENTAG)){
            Log.e("GCMToken","token:"+value);
        }
    }
}
