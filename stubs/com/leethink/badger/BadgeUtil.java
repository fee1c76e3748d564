package com.leethink.badger;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the launcher badge library: logs the count it is given, tag "BadgeUtil".
 */
public class BadgeUtil {
    public static void sendBadgeNotification(Notification notification, int notifyId, Context context,
                                             int thisNotifyCount, int count) {
        Log.i("BadgeUtil", "sendBadgeNotification " + notifyId + " count " + count);
    }
}
