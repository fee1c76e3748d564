package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog (no Facebook here): it logs what it is given to
 * share, tag "ShareDialog".
 */
public class ShareDialog {
    private static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback, int requestCode) {
        Log.i(TAG, "registerCallback " + requestCode);
    }

    public static boolean canShow(Class contentType) {
        // This is always true here, where the SDK checks whether the dialog can show.
        return true;
    }

    public void show(ShareLinkContent content) {
        Log.i(TAG, "show " + content);
    }
}
