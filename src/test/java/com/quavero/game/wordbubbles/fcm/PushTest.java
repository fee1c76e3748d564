/*
 * Covers the push side: messages delivered to the messaging service, notifications built by
 * NotificationMaker, and the application acting as the PushHelpr listener. Messages go in as a
 * RECEIVE intent started on the service. Results are read from the shadow notification manager,
 * the latest wake lock, log tags and the main looper clock. Some tests advance that clock to run
 * delayed work, such as the wake lock timeout and the badge update.
 */
package com.quavero.game.wordbubbles.fcm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;

import com.brinedor.push.PushHelpr;
import com.quavero.game.receive.NotificationMaker;
import com.quavero.game.wordbubbles.activity.AppHost;
import com.quavero.game.wordbubbles.activity.NativiteActivity;
import com.quavero.game.wordbubbles.application.WordbubbleApplication;
import com.quavero.game.wordmania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final WordbubbleApplication app = (WordbubbleApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    // as the host starts the service for a message
    private void receive(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * The content intent's saved intent is the one the notification opens when tapped.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void remoteMessageWakesTheDeviceAndPostsANotificationThatOpensTheGame() {
        // Title and body come from the gcm.notification extras; the notification is posted under
        // id 1 and the message count becomes 1.
        receive(new Intent(RECEIVE).putExtra("gcm.notification.title", "New levels")
                .putExtra("gcm.notification.body", "20 puzzles added"));

        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertEquals(1, app.messageCount);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("New levels", title(notification));
        assertEquals("20 puzzles added", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NativiteActivity.class.getName(), opened(notification).getComponent().getClassName());
        assertTrue(opened(notification).getBooleanExtra("isClickFireBaseNotity", false));

        // Idling just past three seconds lets the wake lock time out and be released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3001));
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void fcmStyleGoesToDefaultHandlingAndAnEmptyTitleTakesTheAppName() {
        // A message marked notifiStyle FCM is left to default handling, so nothing is posted; a
        // message without a title then takes the app name.
        receive(new Intent(RECEIVE).putExtra("notifiStyle", "FCM").putExtra("gcm.notification.title", "New levels"));
        assertEquals(0, shadowOf(notifications).size());

        receive(new Intent(RECEIVE).putExtra("gcm.notification.body", "20 puzzles added"));
        assertEquals("Wordmania", title(shadowOf(notifications).getNotification(1)));
    }

    @Test
    public void brokenMessageIsLoggedToCrashlytics() {
        // An intent with no action and a RECEIVE intent with no extras each log one crash report
        // and post nothing.
        receive(new Intent());
        receive(new Intent(RECEIVE));

        assertEquals(2, AppHost.logs("Crashlytics").size());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void localNotificationHasTheLogoTheDefaultTitleAndOpensTheMainClass() {
        // Null picture, title and sound with icon 0 fall back to the logo as the 48 px large icon,
        // the default title and the default sound flag.
        Notification notification = NotificationMaker.generateNotification(app, null, null, "Your daily bonus", null, 0);

        assertEquals("Wordmania", title(notification));
        assertEquals(48, notification.getLargeIcon().getBitmap().getWidth());
        assertEquals(NativiteActivity.class.getName(), opened(notification).getComponent().getClassName());
        assertTrue(opened(notification).getBooleanExtra("LocalPush", false));
        assertEquals(Notification.DEFAULT_SOUND, notification.defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void localNotificationTakesThePictureAndTheSoundGiven() throws IOException {
        // A 20 by 10 PNG in the cache dir serves as the picture file, so a large icon 20 wide
        // shows the file was used over the logo.
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Notification notification = NotificationMaker.generateNotification(app, picture.getPath(), "Bonus",
                "Your daily bonus", "content://sounds/bell", R.drawable.logo);

        assertEquals("Bonus", title(notification));
        assertEquals(20, notification.getLargeIcon().getBitmap().getWidth());
        assertEquals(Uri.parse("content://sounds/bell"), notification.sound);
        // A given sound Uri drops the default sound flag, and the when time is the current time
        // within a minute.
        assertEquals(0, notification.defaults & Notification.DEFAULT_SOUND);
        assertTrue(Math.abs(System.currentTimeMillis() - notification.when) < 60000);
    }

    @Test
    public void localNotificationOnAnOlderDeviceHasTheGivenTitleAndText() {
        // SDK_INT is forced to 15 to take the older-device path, and it is restored in finally
        // because the static field would otherwise carry into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            Notification notification = NotificationMaker.generateNotification(app, null, "Bonus", "Your daily bonus", null, 0);

            assertEquals("Bonus", title(notification));
            assertEquals("Your daily bonus", notification.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
    }

    @Test
    public void applicationCountsEachMessageOnTheBadgeThreeSecondsLater() {
        // The call itself posts nothing here; the badge update with count 1 appears only once the
        // main looper has run three seconds.
        PushHelpr.wakeUpLocal(app);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(AppHost.logs("BadgeUtil").isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(asList("sendBadgeNotification 100 count 1"), AppHost.logs("BadgeUtil"));
    }

    @Test
    public void applicationLogsTheTokenAndExceptions() {
        // The token event is logged under the GCMToken tag as type:value.
        app.logFabricEvent(PushHelpr.GCMTOKENTAG, "token", "abc123");
        assertEquals(asList("token:abc123"), AppHost.logs("GCMToken"));

        // PushHelpr hands the exception to the listener the application registered, which logs it.
        PushHelpr.logException(new IllegalStateException());
        assertTrue(AppHost.logs("WordbubbleApplication").contains("logException"));
    }
}
