/*
 * Shows the static legal screen by setting the legal layout as this activity's content when its
 * views are initialised.
 */
package com.draladex.app.legal;

import android.os.Bundle;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;

public class LegalActivity extends BaseActivity {

    @Override
    protected void onInitViews(final Bundle savedInstanceState) {
        setContentView(R.layout.legal);
    }
}
