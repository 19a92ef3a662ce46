/*
 * Gives out one shared OTBManager holding the context of the first caller; its init and launch
 * methods have empty bodies and do nothing.
 */
package com.draladex.app.OrangeTrustBadge;

import android.content.Context;

/**
 * OTB Manager for Orange Trust Badge.
 */
public class OTBManager {

    private static OTBManager INSTANCE;
    private static final String LOG_TAG = "OTBManager";
    private final Context mContext;
    public static final String PREF_IMPROVEMENT="improvement";


    public OTBManager(Context context) {
        mContext = context;
    }

    /**
     * Not synchronized; the first caller's context is kept and contexts passed in later calls are
     * ignored.
     */
    public static OTBManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new OTBManager(context);
        }
        return INSTANCE;
    }

    public void initTrustBadgeManager() {
    }

    public void launchOTBActivity() {
    }

}
