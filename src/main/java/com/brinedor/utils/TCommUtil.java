/*
 * Reports whether the device has a connected active network by asking the system connectivity
 * service.
 */
package com.brinedor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TCommUtil {

    // true when the active network is connected
    public static boolean checkNetWorkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, so this returns false.
        return info != null && info.isConnected();
    }
}
