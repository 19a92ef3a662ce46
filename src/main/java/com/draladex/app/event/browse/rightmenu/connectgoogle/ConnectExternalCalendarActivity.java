package com.draladex.app.event.browse.rightmenu.connectgoogle;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.databinding.ConnectGoogleCalendarBinding;

/**
 * Tells what linking a Google (extra ASK_GOOGLE true) or Outlook calendar does. Accept returns
 * RESULT_OK, and the caller then starts the sign-in; close returns RESULT_CANCELED.
 */
public class ConnectExternalCalendarActivity extends BaseActivity {

    public static final String EXTRA_ASK_GOOGLE = "ASK_GOOGLE";

    private ConnectGoogleCalendarBinding mBinding;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.connect_google_calendar);
        mBinding.setIsGoogle(getIntent().getBooleanExtra(EXTRA_ASK_GOOGLE, true));
        mBinding.btnAccept.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        mBinding.btnClose.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
