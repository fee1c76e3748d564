/*
 * Receives push intents by overriding zzm, leaving onMessageReceived empty. For a receive action
 * it first calls PushHelpr.wakeUpLocal. If the extras carry notifiStyle "FCM" in any case, it
 * passes the intent to the Firebase base handling. Otherwise it shows its own notification built
 * from the title and body extras. Other actions go straight to the base class. Any Throwable on
 * this path is logged and sent to Crashlytics instead of propagating.
 */
package com.quavero.game.wordbubbles.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.brinedor.push.PushHelpr;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavero.cblib.R;
import com.quavero.game.wordbubbles.activity.NativiteActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Does nothing; all message handling in this class runs in zzm.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public void zzm(Intent intent) {
        try {
            Log.i(TAG, "onMessageReceived: " + intent.getAction());
            // A null action throws here, and the catch below reports it.
            if (intent.getAction().equalsIgnoreCase("com.google.android.c2dm.intent.RECEIVE")) {
                PushHelpr.wakeUpLocal(getApplicationContext());
                Bundle bundle = intent.getExtras();
                // Missing extras make bundle null; the resulting exception is also caught below.
                String notifiStyle = bundle.getString("notifiStyle");

                // A missing notifiStyle or any other value takes the custom notification path.
                if (notifiStyle != null && notifiStyle.equalsIgnoreCase("FCM")) {
                    super.zzm(intent);
                } else {
                    // A missing title is replaced with app_name in sendNotification; a missing
                    // body leaves the content text null.
                    String title = bundle.getString("gcm.notification.title");
                    String contentText = bundle.getString("gcm.notification.body");
                    sendNotification(title, contentText);
                }
            } else {
                super.zzm(intent);
            }
        } catch(Throwable e) {
            Log.i(TAG, "onMessageReceived: Exception" + e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody) {

        // Covers both null and "" titles, using the library module's app_name string.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }

        Notification notification;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        Intent intent = new Intent(this, NativiteActivity.class);
        // Tapping opens NativiteActivity with this flag set; NEW_TASK is needed because a service,
        // not an activity, starts it.
        intent.putExtra("isClickFireBaseNotity", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this/* Context */,
                0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The cast assumes logo is a bitmap drawable; any other drawable type throws
        // ClassCastException, which zzm's catch reports.
        Bitmap bm = ((BitmapDrawable) getResources().getDrawable(com.quavero.game.wordmania.R.drawable.logo)).getBitmap();
        builder.setSmallIcon(com.quavero.game.wordmania.R.drawable.logo).setLargeIcon(bm)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Builder.build() exists from API 16; older versions use getNotification().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1, notification);
    }
}
