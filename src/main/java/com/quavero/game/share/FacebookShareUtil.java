/*
 * Wraps the Facebook share dialog for posting a link with a description. The constructor registers
 * the caller's callback on the shared CallbackManager under a fixed request code, so the activity
 * must forward its activity results to that manager for the callback to fire; share then builds
 * the content and opens the dialog.
 */
package com.quavero.game.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareUtil {
    /**
     * 0x111 is 273; the same code must reach the CallbackManager for the share result to be
     * routed.
     */
    public static final int SHARE_REQUEST_CODE = 0x111;

    private Activity mActivity;
    private ShareDialog shareDialog;
    /**
     * One builder is reused for every share; each call sets all three fields again, so no value
     * from an earlier share carries over.
     */
    private ShareLinkContent.Builder shareLinkContentBuilder;
    private CallbackManager callBackManager;

    public FacebookShareUtil(Activity activity, CallbackManager callBackManager, FacebookCallback facebookCallback) {
        this.mActivity = activity;
        this.callBackManager = callBackManager;

        shareDialog = new ShareDialog(mActivity);
        shareDialog.registerCallback(callBackManager, facebookCallback, SHARE_REQUEST_CODE);
        shareLinkContentBuilder = new ShareLinkContent.Builder();
    }

    public void share(String describe, String imgUrl) {
        // The title is a single space, the description is the caller's text, and imgUrl becomes
        // the link's content URL.
        ShareLinkContent shareContext = shareLinkContentBuilder
                .setContentTitle(" ")
                .setContentDescription(describe)
                .setContentUrl(Uri.parse(imgUrl)).build();

        // If sharing cannot be shown nothing happens.
        if (ShareDialog.canShow(ShareLinkContent.class))
            shareDialog.show(shareContext);
    }

}
