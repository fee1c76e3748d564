package org.cocos2dx.lib;

import android.util.Log;

import com.quavero.game.cocosJni.ShopJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game engine (the Cocos2d-x native library, not in this repository): a
 * Robolectric shadow of ShopJNI's native methods that logs each call, tag "ShopJNI".
 */
@Implements(ShopJNI.class)
public class ShadowShopJNI {
    private static final String TAG = "ShopJNI";

    @Implementation
    protected void buyFinishByIDCompleted(String productID) {
        Log.i(TAG, "buyFinishByIDCompleted " + productID);
    }

    @Implementation
    protected void buyFinishByIDField(String productID) {
        Log.i(TAG, "buyFinishByIDField " + productID);
    }

    @Implementation
    protected void updateProduces(Object object) {
        Log.i(TAG, "updateProduces " + object);
    }
}
