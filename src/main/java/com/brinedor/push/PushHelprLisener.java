package com.brinedor.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * The app's side of PushHelpr: builds the notification for a wake-up and receives its reports.
 */
public interface PushHelprLisener {

    // null means nothing is posted
    Notification getNotification(Context context, String title, String msg, int notification_id, Bitmap logobitmap);

    String getCountryCode();

    void logException(Throwable exception);

    void logFabricEvent(String key);

    /**
     * For the key GCMTOKENTAG the application logs "type:value", e.g. "token:abc123".
     */
    void logFabricEvent(String key, String type, String value);
}
