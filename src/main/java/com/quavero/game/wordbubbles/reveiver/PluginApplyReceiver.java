/*
 * Broadcast receiver that, for every broadcast it receives, opens NativiteActivity in a new task
 * and logs an analytics event carrying the broadcast's "packageName" extra.
 */
package com.quavero.game.wordbubbles.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavero.game.Utils.EventLogUtil;
import com.quavero.game.wordbubbles.activity.NativiteActivity;

public class PluginApplyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("PluginApplyReceiver","onReceive");
        Intent intentNew = new Intent(context, NativiteActivity.class);
        // Required because a receiver's context is not an activity.
        intentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentNew);
        // The concatenation turns a missing extra into the string "null" rather than a null
        // argument.
        EventLogUtil.logEvent("应用插件包","plugin", ""+intent.getStringExtra("packageName"));

    }
}
