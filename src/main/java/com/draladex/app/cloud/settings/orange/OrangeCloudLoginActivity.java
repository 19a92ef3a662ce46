/*
 * Activity with no behavior of its own that only exposes two public extra-key constants.
 */
package com.draladex.app.cloud.settings.orange;

import android.app.Activity;

public class OrangeCloudLoginActivity extends Activity {

    public static final String EXTRA_AUTH_MODE = null;
    public static final String EXTRA_SHOW_SUCCESS_DIALOG = null;
}
