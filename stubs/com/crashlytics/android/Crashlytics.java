package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics (crash reports): logs what it is given, tag "Crashlytics".
 */
public class Crashlytics {
    public static void logException(Throwable throwable) {
        // This only logs; no report is sent.
        Log.i("Crashlytics", "logException " + throwable);
    }
}
