/*
 * Shows a screen for picking an event's recurrence. It reads the event color, the current
 * recurrence and the start date from the launching intent, and tints the action bar and status bar
 * with that color. It passes the same three values as arguments to a RecurrencyFragment placed in
 * the layout's list container. When the fragment reports a choice through onRecurrenceSelected,
 * the activity hands it back to its caller as an OK result and closes. The fragment arguments are
 * built from fields that onInit fills, so they are empty unless onInit has already run.
 */
package com.draladex.app.event.edit.recurrency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EventUtil;
import com.dranero.fiz.api.event.RecurrencyDescriptor;

import java.util.Date;

public class RecurrencyActivity extends BaseActivity implements RecurrencyFragment.onRecurrenceSelectedListener {

    /**
     * Prefixing with the class name keeps the result key apart from extras that other screens
     * define.
     */
    private static final String PREFIX = RecurrencyActivity.class.getName() + ".";
    /**
     * Callers read the chosen CustomRecurrenceBean back from the result intent under this key.
     */
    public static final String EXTRA_RECURRENCY_SELECTED = RecurrencyActivity.PREFIX + "EXTRA_RECURRENCY_SELECTED";
    String eventColor;
    private RecurrencyDescriptor mEventRecurrence;
    private Date mStartDate;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
       setContentView(R.layout.event_param_activity);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        eventColor = intent.getStringExtra("EVENT_COLOR");
        // The extra is cast to CustomRecurrenceBean, so the caller must store that type (or
        // nothing) under this key, or a ClassCastException is thrown here.
        mEventRecurrence = (CustomRecurrenceBean) intent.getSerializableExtra("EVENT_RECURRENCY");
        mStartDate = (Date) intent.getSerializableExtra("EVENT_START_DATE");

        // When NO_COLORED_BAR is true, the method returns early, leaving the default title, back
        // arrow and bar colors in place; the fragment still gets the color from the field.
        boolean colorBar = intent.getBooleanExtra("NO_COLORED_BAR", false);
        if(colorBar){
            return;
        }

        if(getSupportActionBar()!=null) {
            // The existing title is rewrapped in a span so it draws white over the event-colored
            // bar.
            Spannable titleSp = new SpannableString(getSupportActionBar().getTitle());
            titleSp.setSpan(new ForegroundColorSpan(Color.WHITE),0,titleSp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(titleSp);
            Drawable backArrow;
            // Below API 23 the older appcompat back-arrow drawable is used, otherwise the material
            // one; both get the same white tint.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {

                backArrow = BitmapUtil.getDrawable(this.getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
            } else {
                backArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
            }
            // SRC_ATOP keeps the arrow's shape but paints every visible pixel in the white color
            // resource.
            backArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
        }
        applyEventColor(eventColor);
    }

    /**
     * The color string goes through curateHexColor first; Color.parseColor throws
     * IllegalArgumentException if the result is not a color it understands.
     */
    private void applyEventColor(String color){
        int eventColorInt = Color.parseColor(EventUtil.getInstance().curateHexColor(this, color));
        ColorDrawable colorDrawable = new ColorDrawable(eventColorInt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
        }
        getWindow().setStatusBarColor(eventColorInt);
    }

    @Override
    protected void onInitFragments(FragmentTransaction ft) {
        // The fragment reads these keys back in its onCreate, so the names must match on both
        // sides.
        Bundle arguments = new Bundle();
        arguments.putString("EVENT_COLOR",eventColor);
        arguments.putSerializable("EVENT_RECURRENCY",mEventRecurrence);
        arguments.putSerializable("EVENT_START_DATE",mStartDate);
        RecurrencyFragment recurrency = new RecurrencyFragment();
        recurrency.setArguments(arguments);

        ft.add(R.id.conList, recurrency);
    }

    @Override
    public void onRecurrenceSelected(@NonNull CustomRecurrenceBean selectedRecurrence) {
        Intent resultData = new Intent();
        resultData.putExtra(RecurrencyActivity.EXTRA_RECURRENCY_SELECTED, selectedRecurrence);
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

}
