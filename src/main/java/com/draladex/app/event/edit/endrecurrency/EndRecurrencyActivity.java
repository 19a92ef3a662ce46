/*
 * Hosts the screen where the user chooses how a recurring event stops: no end, an end date, or a
 * number of occurrences. onInit reads the current end date, start date and occurrence count from
 * the launching Intent. When colouring is allowed, it also tints the action bar and status bar
 * with the event colour. onInitFragments uses the fields filled by onInit to build the arguments
 * for an EndRecurrencyFragment. When the fragment reports a choice through onDateSelected, the
 * activity returns it as RESULT_OK extras and finishes.
 */
package com.draladex.app.event.edit.endrecurrency;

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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EventUtil;

import java.util.Calendar;
import java.util.Date;

public class EndRecurrencyActivity extends BaseActivity implements EndRecurrencyFragment.onDateSelectedListener {

    /**
     * The class-name prefix gives result keys such as
     * "…EndRecurrencyActivity.EXTRA_END_RECURRENCY_SELECTED", kept apart from the plain keys read
     * in onInit.
     */
    private final static String PREFIX = EndRecurrencyActivity.class.getName() + ".";

    /**
     * Key used both for the fragment arguments and for the result Intent; it holds a Calendar or
     * null.
     */
    public static final String EXTRA_END_RECURRENCY_SELECTED = PREFIX + "EXTRA_END_RECURRENCY_SELECTED";

    /**
     * Key for the occurrence count, used in the same two places; 0 stands for no count.
     */
    public static final String EXTRA_END_RECURRENCE_OCCURRENCE = PREFIX + "EXTRA_END_RECURRENCE_OCCURRENCE";

    private Calendar mRecurrencyEndDate;

    private int mCountOccurrences;

    private Date mStartDate;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.event_param_activity);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String colorIsDate = intent.getStringExtra("EVENT_COLOR");
        mRecurrencyEndDate = (Calendar) intent.getSerializableExtra("EVENT_END_RECURRENCY");
        mStartDate = (Date) intent.getSerializableExtra("EVENT_START_DATE");
        // Defaults to 0 when the caller sends no count.
        mCountOccurrences = intent.getIntExtra("EVENT_END_OCCURRENCE", 0);
        // When true, the title, the back arrow and the colours stay as the theme sets them.
        boolean noColoredBar = intent.getBooleanExtra("NO_COLORED_BAR", false);

        if (!noColoredBar) {
            // The title is rewrapped in a white span and the back arrow tinted white, so both
            // contrast with the event colour applied below.
            if(this.getSupportActionBar()!=null) {
                Spannable text = new SpannableString(getSupportActionBar().getTitle());
                text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                getSupportActionBar().setTitle(text);
                Drawable homeIcon;
                // Below SDK 23 an older back-arrow drawable is used. SRC_ATOP keeps the icon's
                // shape and replaces its colour with white.
                if (Build.VERSION.SDK_INT < 23) {
                    homeIcon = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
                } else {
                    homeIcon = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
                }
                homeIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(homeIcon);
            }

            applyEventColor(colorIsDate);
        }
    }

    private void applyEventColor(String eventColor) {
        // The raw colour string is normalised by curateHexColor first, since Color.parseColor
        // throws IllegalArgumentException on text it cannot read.
        int color = Color.parseColor(EventUtil.getInstance().curateHexColor(thiz, eventColor));
        ColorDrawable cd = new ColorDrawable(color);
        getSupportActionBar().setBackgroundDrawable(cd);
        // Setting the status-bar colour needs Lollipop or later, so older devices only get the
        // action bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void onInitFragments(FragmentTransaction fragmentTransaction) {
        Bundle arguments = new Bundle();
        // The start date goes under a plain key, while the end date and count use the prefixed
        // keys that EndRecurrencyFragment reads.
        arguments.putSerializable(EXTRA_END_RECURRENCY_SELECTED,mRecurrencyEndDate);
        arguments.putSerializable("EVENT_START_DATE", mStartDate);
        arguments.putInt(EXTRA_END_RECURRENCE_OCCURRENCE,mCountOccurrences);
        EndRecurrencyFragment endRecurrencyFragment = new EndRecurrencyFragment();
        endRecurrencyFragment.setArguments(arguments);
        fragmentTransaction.add(R.id.conList, endRecurrencyFragment);
    }

    @Override
    public void onDateSelected(Calendar date, int countOccurrence) {
        Intent r = new Intent();
        r.putExtra(EXTRA_END_RECURRENCY_SELECTED, date);
        r.putExtra(EXTRA_END_RECURRENCE_OCCURRENCE, countOccurrence);
        // Both extras are always present. A date choice carries count 0, a count choice carries a
        // null date, and choosing 5 occurrences returns (null, 5).
        setResult(Activity.RESULT_OK, r);
        finish();
    }
}
