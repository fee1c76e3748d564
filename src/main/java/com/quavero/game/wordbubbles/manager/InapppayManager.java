/*
 * Lazily created singleton that stores one boolean, "isFirstBuy", in the "wordWania" preferences
 * file through SharedPreferencesUtils. saveFirstBuyResult writes the flag and isBuyedProduct reads
 * it back.
 */
package com.quavero.game.wordbubbles.manager;

import android.content.Context;

import com.brinedor.utils.SharedPreferencesUtils;

public class InapppayManager {

    private static InapppayManager mInstance;
    private String fileName = "wordWania";

    public static InapppayManager getInstance() {
        // Creating the instance under the class lock makes concurrent first calls share a single
        // instance.
        synchronized (InapppayManager.class) {
            if (mInstance == null) {
                mInstance = new InapppayManager();
            }
        }

        return mInstance;
    }

    public void saveFirstBuyResult(Context context, boolean result) {
        SharedPreferencesUtils.saveBoolean(context, fileName, "isFirstBuy", result);
    }

    public boolean isBuyedProduct(Context context) {
        return SharedPreferencesUtils.getBoolean(context, fileName, "isFirstBuy");
    }
}
