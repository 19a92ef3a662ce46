/*
 * Lets the user pick how long to share location temporarily with the person whose profile arrives
 * in the launching intent. Six TemporaryTimersettinsView buttons are given fixed minute values,
 * and this activity is their shared click listener. A click returns RESULT_OK with the chosen
 * minutes under the nbMinutes extra and closes the screen; the close icon just finishes, so the
 * caller sees no OK result.
 */
package com.draladex.app.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.databinding.ActivityTemporaryDurationChooserBinding;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.profile.IProfile;

public class TemporaryDurationChooser extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key the caller reads the chosen number of minutes from in the result intent.
     */
    public static String nbMinutes = "nbMinutes";
    ActivityTemporaryDurationChooserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IProfile profile = IntentUtil.getProfile(getIntent());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_duration_chooser);
        binding.vieAvatar.fill(profile);
        // Minute values match the six durations in DurationGetter, in the same order: 30 minutes,
        // then 1, 2, 8, 12 and 24 hours.
        binding.case1.setValue(30);
        binding.case2.setValue(60);
        binding.case3.setValue(120);
        binding.case4.setValue(480);
        binding.case5.setValue(720);
        binding.case6.setValue(1440);
        binding.case1.setOnClickListener(this);
        binding.case2.setOnClickListener(this);
        binding.case3.setOnClickListener(this);
        binding.case4.setOnClickListener(this);
        binding.case5.setOnClickListener(this);
        binding.case6.setOnClickListener(this);
        binding.txtMessage.setText(getString(R.string.location_sharing_temporary_message, profile.getFirstName()));
        binding.icoCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The cast holds because this listener is set only on the six case views, which the cast
        // requires to be TemporaryTimersettinsView instances.
        TemporaryTimersettinsView bt = (TemporaryTimersettinsView) view;
        Intent i = new Intent();
        i.putExtra(nbMinutes, bt.getValue());
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to this screen logs another page view.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.LOCATE_SHARE_TEMPORALLY));
    }
}
