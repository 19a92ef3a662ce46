/*
 * Shows one temporary sharing duration as a label and a matching icon inflated from a data-bound
 * layout. The value is in minutes; setValue stores it and refreshes both label and icon whenever a
 * binding exists. In the layout editor preview the layout is inflated without data binding, so
 * binding stays null and the value is only stored.
 */
package com.draladex.app.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.databinding.TemporaryTimersettingsViewBinding;

public class TemporaryTimersettinsView extends LinearLayout {

    TemporaryTimersettingsViewBinding binding;

    public TemporaryTimersettinsView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Any value without its own case, zero included, falls to the 30-minute icon through the
     * default label placed above case 30.
     */
    private int drawableForTime() {
        switch (value) {
        default:
        case 30:
            return R.drawable.ic_temporary_sharing_30min;
        case 60:
            return R.drawable.ic_temporary_sharing_1h;
        case 120:
            return R.drawable.ic_temporary_sharing_2h;
        case 480:
            return R.drawable.ic_temporary_sharing_8h;
        case 720:
            return R.drawable.ic_temporary_sharing_12h;
        case 1440:
            return R.drawable.ic_temporary_sharing_24h;
        }
    }


    /**
     * Starts at 0, so the refresh during construction shows a 0-minute label and the 30-minute
     * icon until setValue is called.
     */
    private int value;

    /**
     * Three text forms: 30 gives the n-minutes string with 30, exactly 60 gives the dedicated
     * one-hour string, 480 gives n hours with 8; integer division means 90 would also show as 1
     * hour.
     */
    private void refreshVal() {
        if (value < 60) {
            binding.setText(getContext().getString(R.string.location_sharing_temporary_n_minutes, value));
        } else if (value == 60) {
            binding.setText(getContext().getString(R.string.location_sharing_temporary_1_hour));
        } else {
            binding.setText(getContext().getString(R.string.location_sharing_temporary_n_hours, value / 60));
        }
        binding.img.setImageResource(drawableForTime());
    }

    public void setValue(int val) {
        this.value = val;
        if (binding != null) {
            refreshVal();
        }
    }

    public int getValue() {
        return value;
    }

    public TemporaryTimersettinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemporaryTimersettinsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TemporaryTimersettinsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Preview inflation skips data binding, which the layout editor cannot use.
        if (isInEditMode()) {
            inflate(getContext(), R.layout.temporary_timersettings_view, this);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.temporary_timersettings_view, this, true);
            refreshVal();
        }
    }
}
