/*
 * On any broadcast it receives, it starts DebugActivity; NEW_TASK is needed because a receiver's
 * context is not an activity.
 */
package com.draladex.app.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast Receiver for accessing the debugging features.
 */
public class DebugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, DebugActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
