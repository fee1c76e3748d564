/*
 * Static helpers that send content to one named app through ACTION_SEND intents. shareFacebookLine
 * fixes the target to the Facebook package and delegates to shareNormalLine. shareNormalLine
 * checks the app with isAppInstalled: if it is missing, it shows a toast and reports failure.
 * Otherwise it runs shareThirdPartLine 200 ms later and reports the result through ShareCallBack.
 * shareThirdPart sends an image stream instead of text. Both send methods return false rather than
 * throwing when the activity cannot be started. getResizeBitmap pads a bitmap into a white square.
 */
package com.quavero.game.wordbubbles.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.quavero.game.wordmania.R;

import java.util.Iterator;
import java.util.List;

public class ShareAssistant {

    /**
     * Returns true only if startActivity did not throw, for example when the package has no
     * activity for image sends.
     */
    public static boolean shareThirdPart(Activity activity,String packageName,String shareBodyText,String shareText, Uri uri, int width, int height) {

        boolean isSuc = false;

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TITLE, shareBodyText);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setPackage(packageName);
            activity.startActivity(shareIntent);

            isSuc = true;

        } catch (Exception e) {

        }

        return isSuc;
    }

    /**
     * True only when the package manager knows the package; a null name returns false without a
     * query.
     */
    public static boolean isAppInstalled(Context context, String packagename)
    {
        boolean bInstalled = false;
        if (packagename != null)
        {
            PackageInfo packageInfo = null;
            try
            {
                packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                packageInfo = null;
                e.printStackTrace();
            }
            if (packageInfo == null)
            {
                bInstalled = false;
            }
            else
            {
                bInstalled = true;
            }
        }
        return bInstalled;
    }


    // this is help method
    public static void thirdPartIterator(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Lists every activity that accepts an image ACTION_SEND.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        Iterator iterator = resolveInfos.iterator();

        while (iterator.hasNext()) {
            ResolveInfo localResolveInfo = (ResolveInfo) iterator.next();
            String name = localResolveInfo.activityInfo.name;

            // Matches on the activity class name containing "sina".
            if (localResolveInfo.activityInfo.name.contains("sina")) {
                ComponentName localComponentName = new ComponentName(localResolveInfo.activityInfo.applicationInfo.packageName, localResolveInfo.activityInfo.name);
            }

        }


    }


    /**
     * Centres the bitmap on a white square whose side is the larger of its width and height.
     */
    private static Bitmap getResizeBitmap(Bitmap bitmap) {

        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int bottom = 0;

        if (w > h) {
            bottom = w;
        } else {
            bottom = h;
        }

        Bitmap background = Bitmap.createBitmap(bottom, bottom, bitmap.getConfig());
        Canvas canvas = new Canvas(background);

        Paint paint = new Paint();

        canvas.drawColor(Color.WHITE);

        try {
            // draw src into the centre of the square background

            if (w > h) {
                // Landscape case, for example 300x200: the square is 300x300 and the image is
                // drawn at y = 50.
                canvas.drawBitmap(bitmap, 0, Math.abs(w - h) / 2, paint);
            } else {

                canvas.drawBitmap(bitmap, Math.abs(w - h) / 2, 0, paint);
            }

        } catch (Exception e) {

        }

        return background;

    }


    /**
     * Sends plain text: shareBody goes into the subject and imageUrl into the text. NEW_TASK is
     * set on the intent.
     */
    public static boolean shareThirdPartLine(final Activity context, String packageName, final String shareBody, final String imageUrl) {

        boolean isSuc = false;

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent
                    .putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody)
                    .putExtra(android.content.Intent.EXTRA_TEXT, imageUrl)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setPackage(packageName);

            context.startActivity(shareIntent);
            isSuc = true;
        } catch (Exception e) {
        }

        return isSuc;

    }


    public static boolean shareFacebookLine(final Activity activity, final String shareBody, final String imageUrl, final ShareCallBack callback) {

        final String thirdPart = "com.facebook.katana";
        // Passes the localized not-installed message that shareNormalLine shows in its toast.
        boolean isSuc = shareNormalLine(activity,thirdPart, shareBody, imageUrl, activity.getString(R.string.shareError), activity.getString(R.string.shareFacebookNotInstall), callback);
        return isSuc;

    }

    /**
     * A true return only means a share was scheduled; the real outcome arrives later through the
     * callback.
     */
    protected static boolean shareNormalLine(final Activity activity,final String thirdPackage,final String shareBody, final String imageUrl,final String errorStr,String notinstallStr,final ShareCallBack callback) {

        boolean isAppInstall = isAppInstalled(activity, thirdPackage);

        boolean haveShare= false;


        if (!isAppInstall) {
            Toast.makeText(activity,notinstallStr , Toast.LENGTH_LONG).show();
            if (callback != null) {
                // Reported as (false, false): the app is not installed and nothing was sent.
                callback.onResult(false, false);
            }
        }else{

            // new Handler() binds to the calling thread's looper, so this must be called from a
            // looper thread such as the main thread. Otherwise the constructor throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean  isSucc = shareThirdPartLine(activity,thirdPackage,shareBody,imageUrl);
                    if(!isSucc){
                        if (callback != null) {
                            // The app is installed but startActivity failed, reported as (true,
                            // false).
                            callback.onResult(true, false);
                        }
                    }else {
                        if (callback != null) {
                            callback.onResult(true, true);
                        }
                    }
                }
            },200);
            haveShare = true;
        }

        return haveShare;
    }


    /**
     * In the calls in this class, appInstalled false always comes with shareSucceeded false.
     */
    public interface ShareCallBack {

        void onResult(boolean appInstalled, boolean shareSucceeded);
    }
}
