/*
 * Builds a local push notification that reopens the main activity when tapped.
 * generateNotification picks the large icon, default title and small icon from PushHelpr, builds
 * the launch PendingIntent, then hands off to a builder chosen by SDK level: JELLY_BEAN and later
 * use build(), HONEYCOMB through 15 use getNotification(). It then adds auto-cancel and, when no
 * sound URI was given, the default sound. Any Throwable is logged, reported through PushHelpr, and
 * turned into a null return.
 */
package com.quavero.game.receive;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.brinedor.push.PushHelpr;
import com.quavero.game.wordmania.R;

public class NotificationMaker {
    String TAG = "NotificationMaker";


    /**
     * Returns null when the file cannot be decoded; catching Throwable also covers errors such as
     * running out of memory while decoding.
     */
    public static Bitmap getBitmapByFilePath(String path) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            PushHelpr.logException(e);
        }
        return bmp;
    }

    /**
     * Sets auto-cancel, title, text, tap intent, small icon, time and default sound; the large
     * icon and sound arguments are not applied here.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected static Notification get11_16VersionNotification(Context context, PendingIntent intent, String title, String describe, int smallIcoId, Bitmap largeIcon, Uri sound, long whenTime) {
        // The notification is ongoing.
        Notification.Builder builder = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title)
                .setContentText(describe).setContentIntent(intent).setSmallIcon(smallIcoId).setWhen(whenTime).setDefaults(Notification.DEFAULT_SOUND)
                .setOngoing(true);

        return builder.getNotification();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected static Notification getNewVersionNotification(Context context, PendingIntent intent, String title, String describe, int smallIcoId, Bitmap largeIcon, Uri sound, long whenTime) {
        Notification result;

        // With no sound URI the default sound is used and no time is set; with one, that sound and
        // whenTime are used instead.
        if (sound == null) // default sound
            result = new Notification.Builder(context).setContentTitle(title).setContentText(describe).setContentIntent(intent).setSmallIcon(smallIcoId)
                    .setLargeIcon(largeIcon).setDefaults(Notification.DEFAULT_SOUND).build();
        else
            result = new Notification.Builder(context).setContentTitle(title).setContentText(describe).setContentIntent(intent).setSmallIcon(smallIcoId)
                    .setLargeIcon(largeIcon).setSound(sound).setWhen(whenTime).build();
        return result;

    }

    /**
     * aliPicUrl is read as a local file path, not fetched; a null value falls back to the bundled
     * logo.
     */
    public static Notification generateNotification(Context mContext, String aliPicUrl, String title, String describe, String sound,
                                                    int nIcoResId) {
        Notification notification = null;

        try {
            Bitmap bitmap = null;
            if (aliPicUrl == null) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.logo);
                // The cast assumes the logo resource decodes to a BitmapDrawable; otherwise the
                // ClassCastException is caught below and null is returned.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = getBitmapByFilePath(aliPicUrl);
            }

            if (title == null) {
                title = PushHelpr.s_defaultTitle;
            }

            // The small icon comes from PushHelpr.s_pushIcon, so nIcoResId does not affect the
            // result.
            int nIcon = PushHelpr.s_pushIcon;

            long whenTime = System.currentTimeMillis();

            if (notification == null) {
                Intent notificationIntent = new Intent(mContext, PushHelpr.s_mainClass);
                notificationIntent.putExtra("LocalPush", true);
                // CLEAR_TOP together with SINGLE_TOP delivers the intent to a running instance of
                // the main class instead of stacking a new one, and the LocalPush extra marks it
                // as coming from this notification.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT means each new notification reuses one
                // PendingIntent and overwrites its extras.
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri soundUri = null;
                if (sound != null) {
                    soundUri = Uri.parse(sound);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notification = getNewVersionNotification(mContext, contentIntent, title, describe, nIcon, bitmap, soundUri, whenTime);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    notification = get11_16VersionNotification(mContext, contentIntent, title, describe, nIcon, bitmap, soundUri, whenTime);
                }
                // Auto-cancel is forced here as well, because the JELLY_BEAN builder path never
                // sets it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                // 默认使用声音
                if (soundUri == null) {
                    // Covers both builder paths, so a notification without a custom sound always
                    // plays the default one.
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }

            }

        } catch (Throwable e) {
            // Failures are written to logcat and also reported through PushHelpr before returning
            // null.
            Log.e("NotificationMaker", e.toString());
            PushHelpr.logException(e);

            return null;
        }

        return notification;
    }

}
