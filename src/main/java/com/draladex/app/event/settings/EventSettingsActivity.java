/*
 * Settings screen with two spinners, one for the default event duration and one for the first day
 * of the week, each filled from a string-array resource. Each spinner starts at the position read
 * from AppPrefsHelper and writes the newly selected position straight back as the preference
 * value. The stored values are therefore array positions, not durations or day constants. onInit
 * also swaps the up arrow for a tinted close icon.
 */
package com.draladex.app.event.settings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.EventSettingsBinding;
import com.draladex.util.BitmapUtil;

public class EventSettingsActivity extends BaseActivity {
    private EventSettingsBinding mBinding;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // getSupportActionBar() is used without a check, so the activity's theme must provide an
        // action bar.
        Drawable closeIcon = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);

        closeIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // The binding must exist before the spinners are set up, because both are reached through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.event_settings);
        setDurationSpinner();
        setFirstDaySpinner();
    }


    private void setDurationSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.default_event_duration, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final AppPrefsHelper prefsHelper = AppPrefsHelper.get(this);
        mBinding.spnDuration.setAdapter(adapter);
        // The stored value is a position in default_event_duration, so reordering that array
        // changes what saved values mean.
        mBinding.spnDuration.setSelection(prefsHelper.getDefaultEventDuration());
        // Spinners can also report the initial selection after layout, which only writes the same
        // position back.
        mBinding.spnDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                prefsHelper.putDefaultEventDuration(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern as the duration spinner: position 0 stands for the first entry of week_days.
     */
    private void setFirstDaySpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.week_days, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final AppPrefsHelper prefsHelper = AppPrefsHelper.get(this);
        mBinding.spnFirstDay.setAdapter(adapter);
        mBinding.spnFirstDay.setSelection(prefsHelper.getFirstDayOfWeek());
        mBinding.spnFirstDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The saved value is the position, so code that reads it must map it through the
                // same week_days order.
                prefsHelper.putFirstDayOfWeek(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
