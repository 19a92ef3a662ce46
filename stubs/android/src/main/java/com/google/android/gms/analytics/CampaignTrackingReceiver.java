/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics; no registry
 * serves a working version). It takes the install-referrer broadcast; nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
