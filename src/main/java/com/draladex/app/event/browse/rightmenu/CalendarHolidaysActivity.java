/*
 * A prompt screen with accept, later and close actions. Each action records in AppPrefs that the
 * prompt was seen and then finishes. Accept also logs a tap event and returns RESULT_OK, while the
 * other actions return RESULT_CANCELED.
 */
package com.draladex.app.event.browse.rightmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.databinding.CalendarConnectHolidaysBinding;

public class CalendarHolidaysActivity extends BaseActivity {

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        CalendarConnectHolidaysBinding binding = DataBindingUtil.setContentView(this, R.layout.calendar_connect_holidays);

        // Only accept logs analytics, before it stores the seen flag and returns RESULT_OK.
        binding.btnAccept.setOnClickListener(v -> {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_WORLDCUP_CAL_ADD));
            AppPrefs.get(thiz).putHasSeenNewFIFA(true);
            setResult(Activity.RESULT_OK);
            finish();
        });

        binding.btnLater.setOnClickListener(v -> {
            AppPrefs.get(thiz).putHasSeenNewFIFA(true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        });

        binding.btnClose.setOnClickListener(v -> {
            AppPrefs.get(thiz).putHasSeenNewFIFA(true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }


    /**
     * Public, with a single View parameter, which is the signature a layout onClick attribute
     * needs; it repeats the close button's action.
     */
    public void onClose(View view) {
        AppPrefs.get(thiz).putHasSeenNewFIFA(true);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
