package com.draladex.customization.orange.manager;

import android.content.Context;

import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;

/**
 * What the app knows of the Orange customer behind the SIM: whether the SIM is Orange's, and the
 * result of the Orange authentication (kept in the app preferences) with its ise2 identifier.
 */
public class OrangeManager {

    private static final OrangeManager INSTANCE = new OrangeManager();

    public static OrangeManager get() {
        return INSTANCE;
    }

    private OrangeManager() {
    }

    public boolean isSimOrange(Context context) {
        return EnvironmentUtil.getCurrentNetworkOperator(context) == EnvironmentUtil.NetworkOperator.FR_ORANGE;
    }

    /**
     * @return the ise2 of the Orange authentication, null when there is none
     */
    public String getIse2(Context context) {
        OrangeAuthResult authResult = AppPrefsHelper.get(context).getOrangeAuthResult();
        return authResult == null ? null : authResult.ise2;
    }

    /**
     * Forgets the Orange authentication.
     */
    public void reset(Context context) {
        AppPrefsHelper.get(context).removeOrangeAuthResult();
    }
}
