package com.brinedor.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.util.Log;

/**
 * Keeps the push settings that the application gives at start, and wakes the device for a message.
 */
public class PushHelpr {
    public static final String GCMTOKENTAG = "GCMToken";

    public static String s_defaultTitle;
    public static Class s_mainClass;
    public static int s_pushIcon;
    private static int s_largeIcon;
    private static PushHelprLisener s_lisener;

    /**
     * Must run before wakeUpLocal; until then the listener is null and only the screen wakes.
     * mainClass must not be null, since its name is logged.
     */
    public static void init(Context context, String defaultTitle, Class mainClass, int pushIcon, int largeIcon,
                            String senderId, boolean debug, PushHelprLisener lisener) {
        s_defaultTitle = defaultTitle;
        s_mainClass = mainClass;
        s_pushIcon = pushIcon;
        s_largeIcon = largeIcon;
        s_lisener = lisener;
        Log.d("PushHelpr", "init " + defaultTitle + ", main class " + mainClass.getName());
    }

    /**
     * Does nothing until init has given a listener.
     */
    public static void logException(Throwable e) {
        if (s_lisener != null) {
            s_lisener.logException(e);
        }
    }

    /**
     * Turns the screen on for a few seconds (the wake lock ends by its timeout), then posts the
     * listener's notification, if it gives one.
     */
    public static void wakeUpLocal(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "PushHelpr:wakeUp");
        // The lock is released only by this 3000 ms timeout, never by hand. PushTest checks that
        // it is gone after 3001 ms.
        wakeLock.acquire(3000);

        if (s_lisener != null) {
            Notification notification = s_lisener.getNotification(context, s_defaultTitle, null, 0,
                    BitmapFactory.decodeResource(context.getResources(), s_largeIcon));
            if (notification != null) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is always 0, so a later wake-up replaces the notification posted by an
                // earlier one.
                manager.notify(0, notification);
            }
        }
    }
}
