/*
 * Covers event logging, the pro purchase dialog, the plugin broadcast and sharing to another app,
 * each after a full launch so analytics and the activity are in place. Shares are read as the
 * intents the activity would start. The shadow package manager decides whether a package counts as
 * installed and whether an intent finds a taker.
 */
package com.quavero.game.wordbubbles.share;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.quavero.game.Utils.EventLogUtil;
import com.quavero.game.dialogs.BaseNoBannerDialog;
import com.quavero.game.dialogs.PRODialog;
import com.quavero.game.share.FacebookShareUtil;
import com.quavero.game.wordbubbles.activity.AppHost;
import com.quavero.game.wordbubbles.activity.NativiteActivity;
import com.quavero.game.wordbubbles.reveiver.PluginApplyReceiver;
import com.quavero.game.wordmania.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDialogShareTest {
    private static final String FACEBOOK = "com.facebook.katana";

    private NativiteActivity activity;

    @Before
    public void start() throws InterruptedException {
        AppHost.connectStore();
        activity = AppHost.launch();
    }

    @Test
    public void eventsReachFlurryAndAnswersInAllThreeForms() {
        // Each of the three logEvent forms, map, one key and value, and name alone, reaches both
        // logs; the name-only form logs no map under FlurryAgent but an empty map under Answers.
        EventLogUtil.logEvent("LEVEL_DONE", Collections.singletonMap("level", "3"));
        EventLogUtil.logEvent("SHARE", "to", "facebook");
        EventLogUtil.logEvent("OPEN");

        assertTrue(AppHost.logs("FlurryAgent").containsAll(asList("logEvent LEVEL_DONE {level=3}",
                "logEvent SHARE {to=facebook}", "logEvent OPEN")));
        assertEquals(asList("logCustom LEVEL_DONE {level=3}", "logCustom SHARE {to=facebook}", "logCustom OPEN {}"),
                AppHost.logs("Answers"));
    }

    @Test
    public void proDialogShowsThePriceAndATapDismissesAndReportsZero() {
        final List<Integer> clicked = new ArrayList<>();
        // The price text given to the dialog becomes the pay button's label; a tap on it dismisses
        // the dialog and reports button id 0.
        PRODialog dialog = new PRODialog(activity, "0.99 USD");
        dialog.setListener(new BaseNoBannerDialog.DlgBtnClickListener() {
            @Override
            public void onClick(int btnId) {
                clicked.add(btnId);
            }
        });
        dialog.show();
        Button pay = dialog.findViewById(R.id.pro_dlg_btn_pay);
        assertEquals("0.99 USD", pay.getText().toString());

        pay.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(asList(0), clicked);
    }

    @Test
    public void pluginBroadcastOpensTheGameInANewTaskAndLogsThePlugin() {
        // The receiver is reached by an explicit broadcast, and idling the main looper delivers it
        // before the started activity is read.
        activity.sendBroadcast(new Intent(activity, PluginApplyReceiver.class).putExtra("packageName", "com.example.plugin"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(NativiteActivity.class.getName(), opened.getComponent().getClassName());
        // Started from a receiver rather than an activity, the game must carry
        // FLAG_ACTIVITY_NEW_TASK, which the mask checks.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(AppHost.logs("FlurryAgent").contains("logEvent 应用插件包 {plugin=com.example.plugin}"));
    }

    @Test
    public void imageShareIsLimitedToThePackageAndFailsWhenNothingTakesIt() {
        Uri picture = Uri.parse("content://pictures/level3.png");
        // While activities are not checked the share counts as started: a SEND intent of image
        // type bound to the given package, with the picture as its stream.
        assertTrue(ShareAssistant.shareThirdPart(activity, FACEBOOK, "Wordmania", "Level 3 done", picture, 0, 0));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(FACEBOOK, share.getPackage());
        assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, and
        // shareThirdPart then answers false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(ShareAssistant.shareThirdPart(activity, FACEBOOK, "Wordmania", "Level 3 done", picture, 0, 0));
    }

    @Test
    public void facebookShareNeedsTheAppAndStartsTheTextShareLater() {
        final List<String> results = new ArrayList<>();
        ShareAssistant.ShareCallBack callback = new ShareAssistant.ShareCallBack() {
            @Override
            public void onResult(boolean appInstalled, boolean shareSucceeded) {
                results.add(appInstalled + " " + shareSucceeded);
            }
        };
        // Without the app installed, shareFacebookLine returns false, shows a toast and reports
        // false false to the callback.
        assertFalse(ShareAssistant.isAppInstalled(activity, FACEBOOK));
        assertFalse(ShareAssistant.shareFacebookLine(activity, "I solved level 3", null, callback));
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = FACEBOOK;
        // A bare PackageInfo with the package name is enough for isAppInstalled to see the app.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertTrue(ShareAssistant.isAppInstalled(activity, FACEBOOK));
        assertTrue(ShareAssistant.shareFacebookLine(activity, "I solved level 3", "https://example.com/level3.png", callback));
        // The text share is not started at once. It appears after the main looper runs 200 ms,
        // with the text as subject and the link as text.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertEquals(FACEBOOK, share.getPackage());
        assertEquals("I solved level 3", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://example.com/level3.png", share.getStringExtra(Intent.EXTRA_TEXT));
        // One callback per call: first not installed, then installed and shared.
        assertEquals(asList("false false", "true true"), results);
    }

    @Test
    public void facebookLinkShareGoesToTheDialog() {
        // An empty callback manager and callback are enough, since only the dialog's log is read;
        // the logged title is empty and the text becomes the description.
        new FacebookShareUtil(activity, new CallbackManager() {
        }, new FacebookCallback() {
        }).share("I solved level 3", "https://example.com/level3");

        assertTrue(AppHost.logs("ShareDialog").contains(
                "show title=  description=I solved level 3 url=https://example.com/level3"));
    }
}
