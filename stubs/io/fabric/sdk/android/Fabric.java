package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the Fabric SDK: logs the kits it is started with, tag "Fabric".
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
        // This only logs; no kit is started.
        Log.i("Fabric", "with " + Arrays.toString(kits));
    }
}
