package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Answers (Fabric's analytics): logs each event it is given, tag "Answers".
 */
public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        // This only logs; no event is sent.
        Log.i("Answers", "logCustom " + event);
    }
}
