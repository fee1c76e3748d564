/*
 * Name and icon are made up (a location-based name and a blue square), not the advertised app's,
 * and click and show only log.
 */
package com.chartboost.sdk.InPlay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.chartboost.sdk.Chartboost;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK's in-play ad: one cached at a location stays ready, with a name
 * and a plain icon.
 */
public class CBInPlay {
    private static final Set<String> cached = new HashSet<>();
    private final String location;

    private CBInPlay(String location) {
        this.location = location;
    }

    public static void cacheInPlay(String location) {
        cached.add(location);
        Chartboost.getDelegate().didCacheInPlay(location);
    }

    public static boolean hasInPlay(String location) {
        return cached.contains(location);
    }

    public static CBInPlay getInPlay(String location) {
        return hasInPlay(location) ? new CBInPlay(location) : null;
    }

    public String getAppName() {
        return "App at " + location;
    }

    public Bitmap getAppIcon() {
        Bitmap icon = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        return icon;
    }

    public void click() {
        Log.i("CBInPlay", "click " + location);
    }

    public void show() {
        Log.i("CBInPlay", "show " + location);
    }
}
