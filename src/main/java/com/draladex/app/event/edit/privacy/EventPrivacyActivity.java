/*
 * Lets the user choose whether an event is private, then reports that choice back to the activity
 * that started this screen. The starting intent supplies the event color and the current privacy
 * flag. The color tints the action bar and status bar, while the title and up arrow are drawn
 * white. The flag is passed to an EventPrivacyFragment as an argument. The fragment calls back
 * through onPrivacySelected, which sets an OK result carrying EXTRA_PRIVACY_SELECTED and closes
 * the screen.
 */
package com.draladex.app.event.edit.privacy;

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

public class EventPrivacyActivity extends BaseActivity implements EventPrivacyFragment.onPrivacySelectedListener {

    private String                  mEventColor;
    private boolean               mIsPrivate;

    /**
     * Prefixing the key with the class name keeps this extra distinct from keys used by other
     * screens.
     */
    private static final String PREFIX                = EventPrivacyActivity.class.getName() + '.';
    public static final String EXTRA_PRIVACY_SELECTED = PREFIX + "EXTRA_PRIVACY_SELECTED";

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.event_param_activity);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mEventColor = intent.getStringExtra("EVENT_COLOR");
        mIsPrivate = intent.getBooleanExtra("EVENT_IS_PRIVATE", false);

        if (getSupportActionBar() != null) {
            // The title is rewrapped as a span covering the whole text, from 0 to its length, so
            // it draws white whatever title color the theme sets.
            Spannable text = new SpannableString(getSupportActionBar().getTitle());
            text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(text);
            Drawable upArrow;
            // Devices below Marshmallow use the older back-arrow asset. Either one is tinted white
            // with SRC_ATOP, so only the arrow's opaque pixels take the color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
            } else {
                upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
            }
            upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

        }

        applyEventColor(mEventColor);
    }

    /**
     * Apply event color to toolbar and status bar
     */
    private void applyEventColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // curated value must be a color string such as "#RRGGBB".
        int curatedColor = Color.parseColor(EventUtil.getInstance().curateHexColor(this, color));

        ColorDrawable colorDrawable = new ColorDrawable(curatedColor);
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep the theme's
        // status bar color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(curatedColor);
        }
    }

    @Override
    protected void onInitFragments(FragmentTransaction transaction) {

        Bundle bundleExtras = new Bundle();
        // Uses the same key the fragment reads in onCreate, so the event's current choice shows as
        // selected in the list.
        bundleExtras.putBoolean("EVENT_IS_PRIVATE", mIsPrivate);

        EventPrivacyFragment eventPrivacyFragment = new EventPrivacyFragment();
        eventPrivacyFragment.setArguments(bundleExtras);

        transaction.add(R.id.conList, eventPrivacyFragment);
    }

    /**
     * Work done when user selects a visibility option
     *
     * @param isVisible
     *              True if the event is private otherwise false
     */
    @Override
    public void onPrivacySelected(boolean isVisible) {
        Intent returnIntent = new Intent();
	    // The parameter carries the privacy flag despite its name: true means private.
	    mIsPrivate = isVisible;
	    // The caller reads the choice from the returned intent under EXTRA_PRIVACY_SELECTED.
	    // Finishing right away means each visit yields a single pick.
	    returnIntent.putExtra(EXTRA_PRIVACY_SELECTED, isVisible);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
