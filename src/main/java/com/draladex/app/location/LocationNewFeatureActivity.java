/*
 * Presents the location feature introduction screen with a single accept button. Accepting closes
 * the screen, and first suggests the premium geotracking feature when the launching intent did not
 * mark the user as premium. Leaving the screen in any way records in AppPrefs that it has been
 * seen.
 */
package com.draladex.app.location;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.premium.Features;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.databinding.LocationNewFeatureBinding;

public class LocationNewFeatureActivity extends BaseActivity {

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        LocationNewFeatureBinding binding = DataBindingUtil.setContentView(this, R.layout.location_new_feature);
        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing "isPremium" extra counts as false, so callers must set it to true to
                // skip the premium suggestion.
                boolean isPremium = getIntent().getBooleanExtra("isPremium", false);
                if (!isPremium) {
                    suggestPremium(Features.Feature.GEOTRACKING);
                }
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set in onPause rather than on accept, so the flag is stored even when the user backs out
        // without pressing the button.
        AppPrefs.get(this).putHasSeenNewPickmeup(true);
    }
}
